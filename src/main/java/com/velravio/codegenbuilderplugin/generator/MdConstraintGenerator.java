/*
 * Turns the validation annotations on a field into a readable Chinese constraint description for
 * generated Markdown, and is called from a FreeMarker template as a method. The template passes
 * one argument: a list whose elements wrap annotation instances. Each recognised annotation adds
 * one line ending in `<br/>`, and unrecognised ones are skipped. The placeholder " --- " is
 * returned when the argument is malformed or nothing matched.
 */
package com.velravio.codegenbuilderplugin.generator;

import com.velravio.annotation.AvailableValues;

import freemarker.ext.beans.StringModel;
import freemarker.template.DefaultListAdapter;
import freemarker.template.TemplateMethodModelEx;
import freemarker.template.TemplateModelException;

import java.util.List;

import javax.validation.constraints.AssertFalse;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Future;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Null;
import javax.validation.constraints.Past;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * 约束生成器
 *
 */
class MdConstraintGenerator implements TemplateMethodModelEx {

    @Override
    public Object exec(List list) throws TemplateModelException {
        // FreeMarker hands template arguments over as a list, so anything other than exactly one
        // argument yields the placeholder instead of an error.
        if (list == null || list.size() != 1) {
            return " --- ";
        }

        // Only a sequence wrapped as DefaultListAdapter is handled; for example, a plain string
        // argument falls through to the placeholder.
        if (!(list.get(0) instanceof DefaultListAdapter)) {
            return " --- ";
        }

        String constraint = "";
        DefaultListAdapter constraintList = (DefaultListAdapter) list.get(0);
        StringModel model;
        Object annotation;
        for (int i = 0; i < constraintList.size(); i++) {
            // Each element is cast to StringModel, so an element wrapped any other way throws
            // ClassCastException and aborts the template call.
            model = (StringModel) constraintList.get(i);
            annotation = model.getWrappedObject();
            // Each annotation matches at most one branch of this chain, and annotations not listed
            // add no text.
            if (annotation instanceof Null) {
                constraint += "必须为null<br/>";
            } else if (annotation instanceof AssertTrue) {
                constraint += "必须为True<br/>";
            } else if (annotation instanceof AssertFalse) {
                constraint += "必须为False<br/>";
            } else if (annotation instanceof Digits) {
                Digits digits = (Digits) annotation;
                // A fraction of 0 renders as integer text, and a fraction of 2 renders as
                // "必须为一个2位小数". A negative value throws, which fails the whole call rather than
                // skipping the annotation.
                if (digits.fraction() == 0) {
                    constraint += "必须为一个整型数字<br/>";
                } else if (digits.fraction() > 0) {
                    constraint += "必须为一个" + digits.fraction() + "位小数<br/>";
                } else {
                    throw new RuntimeException("Digits的fraction必须为一个非负数");
                }
            } else if (annotation instanceof Min) {
                constraint += "必须大于或等于" + ((Min)annotation).value()+"<br/>";
            } else if (annotation instanceof DecimalMin) {
                constraint += "必须大于或等于" + ((DecimalMin)annotation).value()+"<br/>";
            } else if (annotation instanceof Max) {
                constraint += "必须小于或等于" + ((Max)annotation).value()+"<br/>";
            } else if (annotation instanceof DecimalMax) {
                constraint += "必须小于或等于" + ((DecimalMax)annotation).value()+"<br/>";
            } else if (annotation instanceof Size) {
                Size size = (Size)annotation;
                // For example, @Size(min = 1, max = 10) renders as "长度边界[1 : 10]".
                constraint += "长度边界[" + size.min()+" : "+size.max()+"]<br/>";
            } else if (annotation instanceof Past) {
                constraint += "必须为过去的某个时间<br/>";
            } else if (annotation instanceof Future) {
                constraint += "必须为将来的某个时间<br/>";
            } else if (annotation instanceof Pattern) {
                Pattern pattern = (Pattern)annotation;
                constraint += "必须匹配正则表达式:"+pattern.regexp()+"<br/>";
            } else if (annotation instanceof AvailableValues) {
                AvailableValues availableValues = (AvailableValues)annotation;
                String[] values = availableValues.values();
                // Values {"a", "b"} render as [ "a", "b" ], each quoted and comma-separated.
                constraint += "必须为以下可用值之一: <br/>[ \"" + StringUtils.join(values, "\", \"")+"\" ]<br/>";
            }
        }

        // Reached when the list is empty or holds only unrecognised annotations.
        if ("".equals(constraint)) {
            return " --- ";
        }

        return constraint;
    }
}
