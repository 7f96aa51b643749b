/*
 * Pairs a list row's display name with an integer ID, read through getters or the package-visible
 * fields.
 */
package com.mivedex.vijaytv;

public class DataModel {

    String name;
    int ID;

    public DataModel(String name, int ID) {
        this.name = name;
        this.ID=ID;
    }

    public String getName() {
        return name;
    }
    public int getID(){ return ID; }

}
