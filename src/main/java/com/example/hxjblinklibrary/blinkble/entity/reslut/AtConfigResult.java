/*
 * Holds one configuration reply: a type, a parameter index, a parameter total and a parameter
 * string.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class AtConfigResult {

    private int type;
    /**
     * With totalParam, this value places the reply within a series; nothing here checks that it
     * does not exceed totalParam.
     */
    private int numParam;
    private int totalParam;
    private String param;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumParam() {
        return numParam;
    }

    public void setNumParam(int numParam) {
        this.numParam = numParam;
    }

    public int getTotalParam() {
        return totalParam;
    }

    public void setTotalParam(int totalParam) {
        this.totalParam = totalParam;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
