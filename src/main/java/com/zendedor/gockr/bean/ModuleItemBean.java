/*
 * A list item for a module entry that combines server fields with client state: selection, a
 * request flag, base64 image data and two in-memory bitmaps. Three constructors share the setup of
 * name, image and module id, and each adds its own optional fields.
 */
package com.zendedor.gockr.bean;

import android.graphics.Bitmap;

/**
 * 精修/趣味模块列表项（Gson 缓存，Bitmap 字段 transient 不参与序列化）
 */
public class ModuleItemBean {
    private String name;
    private String img;
    private Long moduleId;
    private Long id;
    private Long formulaId;
    /**
     * A nullable wrapper with no constructor argument. It stays null until setMemberPrivilege is
     * called or a deserializer sets it.
     */
    private Integer memberPrivilege;
    /**
     * Set only through the second constructor. After a cache round trip it is null and must be
     * produced again.
     */
    private transient Bitmap iconBitmap;
    /**
     * Zero unless the second constructor supplied it.
     */
    private int roundingRadius;
    private boolean selected;
    private String moduleDataId;
    private String imageBase64;
    /**
     * Unlike iconBitmap it has a setter, so it can be filled after creation, but it is also
     * dropped on serialization.
     */
    private transient Bitmap bitmap;
    private boolean request;

    public ModuleItemBean(String name, String img, Long moduleId) {
        this.name = name;
        this.img = img;
        this.moduleId = moduleId;
    }

    public ModuleItemBean(String name, String img, Long moduleId, Bitmap iconBitmap, int roundingRadius) {
        this(name, img, moduleId);
        this.iconBitmap = iconBitmap;
        this.roundingRadius = roundingRadius;
    }

    public ModuleItemBean(String name, String img, Long moduleId, Long id, Long formulaId) {
        this(name, img, moduleId);
        // id and formulaId are assigned only here, and the other constructors leave them null.
        this.id = id;
        this.formulaId = formulaId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public Long getId() {
        return id;
    }

    public Long getFormulaId() {
        return formulaId;
    }

    public Integer getMemberPrivilege() {
        return memberPrivilege;
    }

    public void setMemberPrivilege(Integer memberPrivilege) {
        this.memberPrivilege = memberPrivilege;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public int getRoundingRadius() {
        return roundingRadius;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getModuleDataId() {
        return moduleDataId;
    }

    public void setModuleDataId(String moduleDataId) {
        this.moduleDataId = moduleDataId;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isRequest() {
        return request;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }

}
