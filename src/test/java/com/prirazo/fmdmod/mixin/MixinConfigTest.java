/*
 * Keeps the mixin config and the mixin sources in step, and checks that each class target actually
 * declares what its mixin names. It parses fixed_tweaked_controller.mixins.json from the
 * classpath, checks its package, and compares the sorted names under "mixins" and "client" with
 * the sorted file names in the mixin source folder. A missing entry, an extra entry or a name
 * listed twice all make the two lists differ. It then reads each listed mixin and its @Mixin class
 * targets with ASM. For each target it checks that the names given by @Inject, @Accessor and
 * @Invoker, and the names of @Shadow fields, are declared there.
 */
package com.prirazo.fmdmod.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.Inject;

/** The config lists every mixin once, and each class target carries what is injected. */
class MixinConfigTest {
    @Test
    void configListsEveryMixinOnceAndTargetsCarryTheInjectedMembers() throws Exception {
        JsonObject config;
        // A missing resource gives a null stream, which the reader constructor rejects, so the
        // test fails here with an exception.
        try (var reader = new InputStreamReader(getClass().getResourceAsStream("/fixed_tweaked_controller.mixins.json"))) {
            config = JsonParser.parseReader(reader).getAsJsonObject();
        }
        assertEquals("com.prirazo.fmdmod.mixin", config.get("package").getAsString());
        List<String> listed = new ArrayList<>();
        Stream.of("mixins", "client").forEach(key -> config.getAsJsonArray(key).forEach(name -> listed.add(name.getAsString())));
        // The path is relative to the working directory, so the test must run from the project
        // root; Files.list does not descend into subfolders.
        try (Stream<Path> files = Files.list(Path.of("src/main/java/com/prirazo/fmdmod/mixin"))) {
            // Only the ".java" suffix is stripped, so any other file in the folder is compared
            // under its full name and fails the match.
            assertEquals(files.map(file -> file.getFileName().toString().replace(".java", "")).sorted().toList(),
                    listed.stream().sorted().toList());
        }

        for (String name : listed) {
            ClassNode mixin = read("com.prirazo.fmdmod.mixin." + name);
            // A @Pseudo mixin names its target by string and needs no stand-in; class targets must
            // carry every method, field, accessor and invoker the mixin names.
            for (Object target : values(annotations(mixin.visibleAnnotations, mixin.invisibleAnnotations), Mixin.class, "value")) {
                ClassNode targetNode = read(((Type) target).getClassName());
                // Names only, without descriptors, so any overload or any field type satisfies a
                // check.
                List<String> methods = targetNode.methods.stream().map(method -> method.name).toList();
                List<String> fields = targetNode.fields.stream().map(field -> field.name).toList();
                for (MethodNode handler : mixin.methods) {
                    // Each @Inject method string is matched whole against the plain method names,
                    // so it must be a bare name to pass.
                    values(annotations(handler.visibleAnnotations, handler.invisibleAnnotations), Inject.class, "method")
                            .forEach(method -> assertTrue(methods.contains(method), target + "." + method));
                    // Only an explicit @Accessor value is checked; an accessor without one adds no
                    // name.
                    values(annotations(handler.visibleAnnotations, handler.invisibleAnnotations), Accessor.class, "value")
                            .forEach(field -> assertTrue(fields.contains(field), target + "." + field));
                    values(annotations(handler.visibleAnnotations, handler.invisibleAnnotations), Invoker.class, "value")
                            .forEach(method -> assertTrue(methods.contains(method), target + "." + method));
                }
                for (FieldNode shadow : mixin.fields) {
                    // A null key returns the matching annotation nodes themselves, so a non-empty
                    // result means the field carries @Shadow.
                    if (!values(annotations(shadow.visibleAnnotations, shadow.invisibleAnnotations), Shadow.class, null).isEmpty()) {
                        assertTrue(fields.contains(shadow.name), target + "." + shadow.name);
                    }
                }
            }
        }
    }

    /**
     * Turns a dotted name into a class resource path; a nested class keeps its $ and still
     * resolves. SKIP_CODE parses declarations and annotations without method bodies.
     */
    private static ClassNode read(String className) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = MixinConfigTest.class.getResourceAsStream("/" + className.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        return node;
    }

    private static List<AnnotationNode> annotations(List<AnnotationNode> visible, List<AnnotationNode> invisible) {
        List<AnnotationNode> all = new ArrayList<>();
        // ASM leaves either list null when the element has no annotations of that retention, so
        // null lists are skipped.
        Stream.of(visible, invisible).filter(list -> list != null).forEach(all::addAll);
        return all;
    }

    /** The values of one element of an annotation (a list flattened), or a marker when key is null. */
    private static List<Object> values(List<AnnotationNode> annotations, Class<?> type, String key) {
        List<Object> found = new ArrayList<>();
        for (AnnotationNode annotation : annotations) {
            // Annotations are matched by descriptor, for example
            // Lorg/spongepowered/asm/mixin/Mixin; for Mixin.class.
            if (!annotation.desc.equals(Type.getDescriptor(type))) {
                continue;
            }
            // In marker mode the loop below adds nothing more, because no element name equals a
            // null key.
            if (key == null) {
                found.add(annotation);
            }
            // ASM stores elements as alternating name and value entries, hence the step of 2. The
            // list is null when no element was set explicitly.
            for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
                Object value = annotation.values.get(i + 1);
                if (annotation.values.get(i).equals(key)) {
                    // Array elements arrive as a List and are flattened, so method = {"tick",
                    // "load"} yields two strings.
                    found.addAll(value instanceof List<?> list ? list : List.of(value));
                }
            }
        }
        return found;
    }
}
