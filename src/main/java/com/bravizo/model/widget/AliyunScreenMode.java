/*
 * Holds no data or behaviour; only the two constants are compared.
 */
package com.bravizo.model.widget;

/**
 * The two sizes of the player view: Small sits in the page, Full fills the (landscape) screen.
 */
public enum AliyunScreenMode {
    Small,
    Full
}
