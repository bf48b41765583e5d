/*
 * Names payment modes for modules by code and label, and toType resolves a code string to its
 * constant.
 */
package com.zendedor.gockr.enums;

import java.util.stream.Stream;

public enum ModulePayTypeEnum {
    /**
     * vip(会员专享),vip_or_coin(会员或虚拟币),vip_and_coin(会员+虚拟币),coin(仅虚拟币),free(免费)
     */
    VIP("vip","会员专享"),VIP_OR_COIN("vip_or_coin","会员或虚拟币"), VIP_AND_COIN("vip_and_coin","会员+虚拟币"),
    COIN("coin","仅虚拟币"),FREE("free","免费");
    private String value;
    private String desc;
    /**
     * Returns null instead of throwing when no code matches, so an unknown string such as
     * "vip+coin" yields null, not VIP_AND_COIN.
     */
    public static ModulePayTypeEnum toType(String value) {
        return Stream.of(ModulePayTypeEnum.values())
                .filter(p->p.value.equals(value))
                .findAny()
                .orElse(null);
    }
    ModulePayTypeEnum(String value, String desc){
        this.value=value;
        this.desc=desc;

    }

    public String getValue() {
        return value;
    }

    /**
     * toType reads this field, so changing it changes which string resolves to this constant.
     */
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
