package com.vivo.unionsdk.parser;

// A manifest component by class name.
public class ComponentInfo {
    private final String name;

    public ComponentInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
