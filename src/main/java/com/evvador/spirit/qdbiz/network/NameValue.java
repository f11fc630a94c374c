/*
 * Mutable pair of a name string and a value string, held in public fields.
 */
package com.evvador.spirit.qdbiz.network;

public class NameValue {
    public String name;
    public String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
