package com.zendedor.gockr;

/**
 * 这是一个空类{@link DataBindingTriggerClass}
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass{

}
