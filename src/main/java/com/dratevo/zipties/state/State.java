/*
 * Two states a player can be in, each with a short label.
 */
package com.dratevo.zipties.state;

public enum State{
    NORMAL_STATE("NORMAL"),
    ZIPTIED_STATE("TIED");

    private final String name;
    State(String name){
        this.name = name;
    }
}
