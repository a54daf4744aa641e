// Stand-in for Minecraft's text component; translations come from each mod's en_us.json.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Text, either literal or a translation key with arguments. */
public final class Component {
    private static final Pattern ENTRY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static Map<String, String> language;
    private final String text;
    private final Object[] args;
    private final boolean translatable;

    private Component(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    public static Component literal(String text) { return new Component(text, new Object[0], false); }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, true);
    }

    public String getString() {
        if (!translatable) return text;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        // Uses String.format, which throws on a stray % or a mismatched specifier, unlike
        // Minecraft's own %s substitution.
        return String.format(language().getOrDefault(text, text), shown);
    }

    @Override
    public String toString() {
        return getString();
    }

    /**
     * Reads only the en_us.json of each mod that has a fabric.mod.json, once; unlike Minecraft,
     * the game's own keys stay untranslated.
     */
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        ClassLoader loader = Component.class.getClassLoader();
        try {
            Enumeration<URL> mods = loader.getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                Matcher id = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(read(mods.nextElement().openStream()));
                if (!id.find()) continue;
                InputStream lang = loader.getResourceAsStream("assets/" + id.group(1) + "/lang/en_us.json");
                if (lang == null) continue;
                Matcher entry = ENTRY.matcher(read(lang));
                while (entry.find()) language.put(unescape(entry.group(1)), unescape(entry.group(2)));
            }
        } catch (IOException e) { throw new IllegalStateException("Could not read the language files", e); }

        return language;
    }

    private static String read(InputStream in) throws IOException {
        try (in) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    private static String unescape(String s) { return s.replaceAll("\\\\(.)", "$1"); }
}
