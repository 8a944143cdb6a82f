/*
 * Renders the mdDoc.ftl FreeMarker template from the /template classpath folder. Its inputs are
 * the project name and the class-to-parameters map, and it writes UTF-8 Markdown to the given
 * file.
 */
package com.velravio.codegenbuilderplugin.generator;

import com.velravio.codegenbuilderplugin.model.RequestParamModel;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Markdown文档生成器
 *
 */
public class MdDocGenerator {

    public static void generate(String projectName, Map<String, List<RequestParamModel>> requests, File file)
            throws IOException, TemplateException {
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_32);
        configuration.setClassForTemplateLoading(MdDocGenerator.class, "/template");
        configuration.setDefaultEncoding("UTF-8");
        // RETHROW_HANDLER makes template errors propagate to the caller rather than being printed
        // into the generated document.
        configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
        // A shared variable is visible to every template this configuration processes, so
        // mdDoc.ftl can call constraint without it being in data.
        configuration.setSharedVariable("constraint", new MdConstraintGenerator());
        Map<String, Object> data = new HashMap<>();
        data.put("projectName", projectName);
        data.put("requests", requests);
        // The default open options create or truncate the file; try-with-resources closes the
        // writer even when processing throws.
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            configuration.getTemplate("mdDoc.ftl").process(data, writer);
        }
    }
}
