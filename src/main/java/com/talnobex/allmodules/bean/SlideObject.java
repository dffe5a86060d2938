package com.talnobex.allmodules.bean;

/**
 * Slide setting of a slot's optimization.
 */
public class SlideObject {
}
