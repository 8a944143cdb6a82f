/*
 * Holds a request parameter's inherited key, required flag, comment and type, together with its
 * constraint annotations exposed through overridden accessors.
 */
package com.velravio.codegenbuilderplugin.model;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * 请求的参数包装模型
 *
 */
public class RequestParamModel extends ParamModel {
    /**
     * 该参数的约束条件
     */
    private List<Annotation> constraint;

    @Override
    public List<Annotation> getConstraint() {
        // Returns the stored list itself, not a copy; it is null until setConstraint is called.
        return constraint;
    }

    @Override
    public void setConstraint(List<Annotation> constraint) {
        this.constraint = constraint;
    }

    @Override
    public String toString() {
        // Includes key, required, comment and type inherited from ParamModel.
        return "RequestParamModel{" +
                "key='" + key + '\'' +
                ", required=" + required +
                ", constraint=" + constraint +
                ", comment='" + comment + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
