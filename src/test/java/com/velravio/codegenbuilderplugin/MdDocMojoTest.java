/*
 * Tests the md goal end to end. Private fields are injected reflectively in place of Maven
 * configuration, the goal writes into a temporary folder, and demo.md is compared exactly. One
 * test pins the HTML table for every supported constraint annotation. The other checks that a
 * negative Digits fraction aborts generation with a RuntimeException.
 */
package com.velravio.codegenbuilderplugin;

import com.velravio.annotation.AvailableValues;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;

import javax.validation.constraints.*;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * md目标的测试
 *
 */
public class MdDocMojoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One field per supported annotation in declaration order, plus a static field that must
     * produce no row and an unannotated field that renders as " --- ".
     */
    static class OrderRequest {
        static int skipped;
        @Null String a;
        @AssertTrue boolean b;
        @AssertFalse boolean c;
        /**
         * Fraction 0 is rendered as an integer requirement, while fraction 2 on e is rendered as
         * two decimal places.
         */
        @Digits(integer = 3, fraction = 0) int d;
        @Digits(integer = 3, fraction = 2) BigDecimal e;
        @Min(1) long f;
        @DecimalMin("0.5") BigDecimal g;
        @Max(9) long h;
        @DecimalMax("9.5") BigDecimal i;
        @NotNull @Size(min = 1, max = 20) String name;
        @Past Date j;
        @Future Date k;
        @Pattern(regexp = "a|b") String l;
        @AvailableValues(values = {"x", "y"}) String m;
        Integer none;
    }

    static class BadRequest {
        @Digits(integer = 3, fraction = -1) BigDecimal price;
    }

    private String execute(Class<?> request) throws Exception {
        MdDocMojo mojo = new MdDocMojo();
        // Passing true as forceAccess lets the test set the private @Parameter fields that Maven
        // would normally inject.
        FieldUtils.writeField(mojo, "requestClasses", Collections.singletonList(request.getName()), true);
        FieldUtils.writeField(mojo, "outPath", folder.getRoot(), true);
        FieldUtils.writeField(mojo, "projectName", "demo", true);
        // An empty classpath still works because the Mojo's URLClassLoader delegates to the test's
        // loader, which holds the nested request classes.
        FieldUtils.writeField(mojo, "classpathElements", Collections.emptyList(), true);
        mojo.execute();
        return new String(Files.readAllBytes(new File(folder.getRoot(), "demo.md").toPath()), StandardCharsets.UTF_8);
    }

    private static String row(String... cells) {
        // For example, row("a", "b") yields <tr><td>a</td><td>b</td></tr> followed by a newline.
        return "<tr><td>" + String.join("</td><td>", cells) + "</td></tr>\n";
    }

    @Test
    public void writesOneRowPerField() throws Exception {
        Assert.assertEquals("# demo\n\n## OrderRequest\n\n<table>\n<tr><th>参数名</th><th>类型</th><th>必要参数</th><th>限制</th></tr>\n"
                + row("a", "String", "可选", "必须为null<br/>")
                + row("b", "boolean", "可选", "必须为True<br/>")
                + row("c", "boolean", "可选", "必须为False<br/>")
                + row("d", "int", "可选", "必须为一个整型数字<br/>")
                + row("e", "BigDecimal", "可选", "必须为一个2位小数<br/>")
                + row("f", "long", "可选", "必须大于或等于1<br/>")
                + row("g", "BigDecimal", "可选", "必须大于或等于0.5<br/>")
                + row("h", "long", "可选", "必须小于或等于9<br/>")
                + row("i", "BigDecimal", "可选", "必须小于或等于9.5<br/>")
                + row("name", "String", "必须", "长度边界[1 : 20]<br/>")
                + row("j", "Date", "可选", "必须为过去的某个时间<br/>")
                + row("k", "Date", "可选", "必须为将来的某个时间<br/>")
                + row("l", "String", "可选", "必须匹配正则表达式:a|b<br/>")
                + row("m", "String", "可选", "必须为以下可用值之一: <br/>[ \"x\", \"y\" ]<br/>")
                + row("none", "Integer", "可选", " --- ") + "</table>\n", execute(OrderRequest.class));
    }

    @Test
    public void negativeDigitsFractionFails() {
        // The exception is expected with its own message, unwrapped, so it has to pass through the
        // generator and execute without becoming a MojoExecutionException.
        Exception e = Assert.assertThrows(RuntimeException.class, () -> execute(BadRequest.class));
        Assert.assertEquals("Digits的fraction必须为一个非负数", e.getMessage());
    }
}
