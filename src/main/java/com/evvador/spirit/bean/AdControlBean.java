/*
 * Declares a type with no fields or methods of its own.
 */
package com.evvador.spirit.bean;

public class AdControlBean {
}
