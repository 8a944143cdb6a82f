/*
 * Maven goal md that loads each configured request class through the project's compile classpath.
 * It turns every non-static declared field into a RequestParamModel and passes the per-class lists
 * to MdDocGenerator, which writes projectName.md under outPath. By default those are the
 * artifactId and the build directory. Sections follow the order of requestClasses, and rows follow
 * the order that reflection returns the fields in.
 */
package com.velravio.codegenbuilderplugin;

import com.velravio.codegenbuilderplugin.generator.MdDocGenerator;
import com.velravio.codegenbuilderplugin.model.RequestParamModel;

import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;

/**
 * 生成请求参数的Markdown文档
 *
 */
@Mojo(name = "md", requiresDependencyResolution = ResolutionScope.COMPILE)
public class MdDocMojo extends AbstractMojo {

    /**
     * Fully qualified class names; each one is loaded and documented as its own section, keyed by
     * its simple name.
     */
    @Parameter(property = "requestClasses", required = true)
    private List<String> requestClasses;

    @Parameter(defaultValue = "${project.build.directory}")
    private File outPath;

    @Parameter(defaultValue = "${project.artifactId}")
    private String projectName;

    /**
     * Read-only compile classpath; requiresDependencyResolution COMPILE makes Maven resolve it
     * before execute runs.
     */
    @Parameter(defaultValue = "${project.compileClasspathElements}", readonly = true)
    private List<String> classpathElements;

    @Override
    public void execute() throws MojoExecutionException {
        // LinkedHashMap keeps sections in configuration order; a repeated simple name replaces the
        // earlier list but keeps its position.
        Map<String, List<RequestParamModel>> requests = new LinkedHashMap<>();
        try {
            URL[] urls = new URL[classpathElements.size()];
            for (int i = 0; i < urls.length; i++) {
                urls[i] = new File(classpathElements.get(i)).toURI().toURL();
            }
            // The plugin's own loader is the parent, so anything it can see still resolves by
            // delegation even when classpathElements is empty, as in the tests.
            ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
            for (String requestClass : requestClasses) {
                Class<?> clazz = loader.loadClass(requestClass);
                List<RequestParamModel> params = new ArrayList<>();
                for (Field field : clazz.getDeclaredFields()) {
                    // Static fields are not request parameters, so they get no row.
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    RequestParamModel param = new RequestParamModel();
                    param.setKey(field.getName());
                    param.setType(field.getType().getSimpleName());
                    // Only @NotNull marks a field required; @Size and the other annotations leave
                    // it optional.
                    param.setRequired(field.isAnnotationPresent(NotNull.class));
                    // All of the field's runtime annotations are kept, including @NotNull, for the
                    // template's constraint helper to render.
                    param.setConstraint(Arrays.asList(field.getAnnotations()));
                    params.add(param);
                }
                requests.put(clazz.getSimpleName(), params);
            }
            // The boolean result is ignored; if the directory cannot be created, opening the
            // output file fails with an IOException instead.
            outPath.mkdirs();
            MdDocGenerator.generate(projectName, requests, new File(outPath, projectName + ".md"));
        } catch (IOException | ClassNotFoundException | TemplateException e) {
            // Checked failures are wrapped so Maven reports a failed build; runtime exceptions are
            // not caught here and propagate as they are.
            throw new MojoExecutionException("生成文档失败: " + e.getMessage(), e);
        }
    }
}
