/*
 * Maps jump-type code strings to constants that also carry a display label, and toType does the
 * reverse lookup from a code.
 */
package com.zendedor.gockr.enums;

import java.util.stream.Stream;

public enum JumpTypeEnum {
    /**
     * 跳转类型
     */
    NO("0","无"), H5("h5","H5"), TRUING("truing","AI精修"),
    INTEREST("interest","AI变图"), EDIT("edit","手动编辑"), CAMERA("camera","相机"),
    INTEREST_MODULE("interest_module","AI变图特效"),VIP("vip","会员"),VIP_PAY("vip_pay","会员-订阅");
    private String value;
    private String desc;

    /**
     * Scans every constant and compares its value with equals. No match, including a null
     * argument, gives null, so callers must check: toType("h5") returns H5, but toType("H5")
     * returns null.
     */
    public static JumpTypeEnum toType(String value) {
        return Stream.of(JumpTypeEnum.values())
                .filter(p->p.value.equals(value))
                .findAny()
                .orElse(null);
    }
    JumpTypeEnum(String value, String desc){
        this.value=value;
        this.desc=desc;

    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
