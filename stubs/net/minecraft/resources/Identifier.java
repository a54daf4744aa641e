// Stand-in for Minecraft's resource identifier.
package net.minecraft.resources;

/** A namespaced resource path, such as a texture. */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
