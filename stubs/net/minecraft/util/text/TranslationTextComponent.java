// Stand-in for the Minecraft 1.16 client (stubs/): a translated text. Only the loaded mods' en_us
// lang files are read; a key without a translation shows as itself, as in the game.
package net.minecraft.util.text;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslationTextComponent implements ITextComponent {

	/** The translations of every mod that a META-INF/mods.toml on the class path names. */
	private static Map<String, String> translations = null;

	private final String key;

	public TranslationTextComponent(String key) {
		this.key = key;
	}

	@Override
	public String getString() {
		String text = getTranslations().get(this.key);
		return (text == null ? this.key : text);
	}

	@SuppressWarnings("unchecked")
	private static synchronized Map<String, String> getTranslations() {
		if(translations == null) {
			translations = new HashMap<String, String>();
			try {
				ClassLoader loader = TranslationTextComponent.class.getClassLoader();
				Enumeration<URL> modFiles = loader.getResources("META-INF/mods.toml");
				while(modFiles.hasMoreElements()) {
					Scanner scanner = new Scanner(modFiles.nextElement().openStream(), "UTF-8");
					Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(scanner.useDelimiter("\\A").next());
					scanner.close();
					while(modId.find()) {
						URL lang = loader.getResource("assets/" + modId.group(1) + "/lang/en_us.json");
						if(lang != null) {
							translations.putAll(new Gson().fromJson(new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8), Map.class));
						}
					}
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		return translations;
	}

}
