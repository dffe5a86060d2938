package com.talnobex.allmodules.bean;

/**
 * Tips setting of a slot's optimization.
 */
public class Tips {
}
