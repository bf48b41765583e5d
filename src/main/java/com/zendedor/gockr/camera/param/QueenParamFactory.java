/*
 * Builds a fresh QueenParam from a cached formula and can layer saved slider values on top.
 * Formula items flow through update, which dispatches by tab id to the QueenParamHolder update
 * methods; restore reads one saved entry and feeds it through the same dispatch. Restores run
 * after the formula, so a saved value wins over the formula value for the same item.
 */
package com.zendedor.gockr.camera.param;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zendedor.gockr.bean.FormulaInfo;
import com.zendedor.gockr.utils.SettingUtil;

/**
 * 预设美颜：按配方 id（5、6、7，由首页缓存在 KEY_FORMULA:id）生成相机美颜参数。
 */
public class QueenParamFactory {

    /**
     * 新参数立即成为当前参数。reset 为 true 时清除用户调整过的值并把配方值记为各滑杆进度；
     * 为 false 时在配方之上恢复用户调整过的值（KEY_CAMERA_BEAUTIFY_PROCESS_*）。
     */
    public static QueenParam getQueenParamById(int id, boolean reset) {
        QueenParam param = new QueenParam();
        QueenParamHolder.setQueenParam(param);
        if (reset) {
            // Deleting by prefix clears the saved slider entries of every tab, not only those
            // touched by this formula.
            SettingUtil.deleteKeysWithPrefix("KEY_CAMERA_BEAUTIFY_PROCESS");
        }
        // Only a reset passes the new param as saveParam; restore always passes null.
        QueenParam saveParam = reset ? param : null;
        String formula = SettingUtil.getString("KEY_FORMULA:" + id);
        // A missing or empty formula leaves the param at its defaults, apart from restored values.
        if (!TextUtils.isEmpty(formula)) {
            for (FormulaInfo info : JSONArray.parseArray(formula, FormulaInfo.class)) {
                // An unchecked item is skipped together with all of its sub items.
                if (!info.isChecked()) {
                    continue;
                }
                // Makeup items with sub items apply each checked sub item under the parent item
                // id; a makeup item with no sub items goes through update instead.
                if (info.getItemType() == 13000 && info.getSubItemList() != null && !info.getSubItemList().isEmpty()) {
                    for (FormulaInfo subItem : info.getSubItemList()) {
                        if (subItem.isChecked()) {
                            QueenParamHolder.updateMakeupParameter(info.getItemId(), subItem.getProgressValue(), subItem.getSubItemId(), saveParam);
                        }
                    }
                } else {
                    update(info.getItemType(), info.getItemId(), info.getProgressValue(), info.getSubItemId(), saveParam);
                }
            }
        }
        if (!reset) {
            restore(14000, 0);
            restore(22000, 0);
            // The ranges cover 16 basic items, 18 plus 8 items both under tab 12000, and 8 makeup
            // items.
            for (int itemId = 1101; itemId <= 1116; itemId++) {
                restore(11000, itemId);
            }
            for (int itemId = 1201; itemId <= 1218; itemId++) {
                restore(12000, itemId);
            }
            for (int itemId = 1901; itemId <= 1908; itemId++) {
                restore(12000, itemId);
            }
            for (int itemId = 1301; itemId <= 1308; itemId++) {
                restore(13000, itemId);
            }
        }
        return param;
    }

    // 相机页保存的格式：滤镜、美发每类一条 {value,itemId}，其余每项一条 {value[,subItemId]}
    private static void restore(int tabType, int itemId) {
        // Example: restore(11000, 1103) reads KEY_CAMERA_BEAUTIFY_PROCESS_11000_1103;
        // restore(14000, 0) reads KEY_CAMERA_BEAUTIFY_PROCESS_14000 and takes itemId from the
        // JSON.
        String json = SettingUtil.getString("KEY_CAMERA_BEAUTIFY_PROCESS_" + tabType + (itemId > 0 ? "_" + itemId : ""));
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject object = JSONObject.parseObject(json);
        if (itemId == 0) {
            itemId = object.getIntValue("itemId");
        }
        // getIntValue yields 0 for an absent key, so a missing subItemId arrives as 0.
        update(tabType, itemId, object.getIntValue("value"), object.getIntValue("subItemId"), null);
    }

    private static void update(int tabType, int itemId, int value, int subItemId, QueenParam saveParam) {
        // Unknown tab ids fall through and change nothing; the body case ignores subItemId, and
        // the hair case uses only itemId.
        switch (tabType) {
            case 11000:
                QueenParamHolder.updateBeautyParameter(itemId, value, subItemId, saveParam);
                break;
            case 12000:
                QueenParamHolder.updateBeautyBodyParameter(itemId, value, saveParam);
                break;
            case 13000:
                QueenParamHolder.updateMakeupParameter(itemId, value, subItemId, saveParam);
                break;
            case 14000:
                QueenParamHolder.updateFilterParameter(itemId, value, saveParam);
                break;
            case 22000:
                QueenParamHolder.updateHairParameter(itemId, saveParam);
                break;
        }
    }
}
