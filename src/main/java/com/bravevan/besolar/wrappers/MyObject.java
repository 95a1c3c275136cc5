/*
 * Pairs an integer key with a text description; toString renders them as key, spaced hyphen,
 * description, e.g. 3 - Sol.
 */
package com.bravevan.besolar.wrappers;

class MyObject {
    
    private int objKey;
    private String description;
    
    public MyObject(int objKey,String desc) {
        this.objKey = objKey;
        this.description=desc;
    }
    
    @Override
    public String toString() {     
        
        /*
         * key and description
         * separated with a hyphen
         */
        
        return objKey + " - " + description;
    }
}
