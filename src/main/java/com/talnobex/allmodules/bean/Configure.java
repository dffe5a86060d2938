package com.talnobex.allmodules.bean;

/**
 * Display settings of a slot's optimization.
 */
public class Configure {
}
