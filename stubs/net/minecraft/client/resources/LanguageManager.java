// Stand-in for the Minecraft 1.16 client (stubs/): languages are not rebuilt, so this holds nothing.
package net.minecraft.client.resources;

/** The client's languages. */
public class LanguageManager {
}
