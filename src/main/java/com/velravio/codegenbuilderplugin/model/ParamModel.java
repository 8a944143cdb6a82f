/*
 * Base holder for a documented parameter's name, type name, required flag and comment. How the
 * list of constraint annotations is stored is left to subclasses.
 */
package com.velravio.codegenbuilderplugin.model;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * 参数模型
 *
 */
public abstract class ParamModel {
    protected String key;
    protected boolean required;
    protected String comment;
    /**
     * The simple class name, for example BigDecimal or int, as the Mojo sets it.
     */
    protected String type;

    public abstract List<Annotation> getConstraint();

    public abstract void setConstraint(List<Annotation> constraint);

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
