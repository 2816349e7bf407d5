package com.velreto.ywf;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration kept in a YAML file: each public field of the subclass is one setting, under its own name.
 */
public abstract class Config {
	
	protected File CONFIG_FILE;
	protected String CONFIG_HEADER;
	
	/**
	 * Reads the settings that CONFIG_FILE holds, when it exists, then writes the file back with the header
	 * and every setting, so that a first start writes the defaults and a later one keeps what was edited.
	 *
	 * @throws IOException When the file can't be read or written.
	 * @throws IllegalAccessException When a setting can't be set.
	 */
	public void init() throws IOException, IllegalAccessException {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : getClass().getDeclaredFields()) {
			if (Modifier.isPublic(field.getModifiers())) {
				fields.add(field);
			}
		}
		if (CONFIG_FILE.exists()) {
			Map<?, ?> values;
			try (Reader reader = Files.newBufferedReader(CONFIG_FILE.toPath(), StandardCharsets.UTF_8)) {
				values = new Yaml().load(reader);
			}
			for (Field field : fields) {
				// A value of the wrong type throws IllegalArgumentException.
				if (values != null && values.containsKey(field.getName())) {
					field.set(this, values.get(field.getName()));
				}
			}
		}
		StringBuilder text = new StringBuilder();
		for (String line : CONFIG_HEADER.split("\n", -1)) {
			text.append("# ").append(line).append('\n');
		}
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (Field field : fields) {
			values.put(field.getName(), field.get(this));
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(options).dump(values));
		CONFIG_FILE.getParentFile().mkdirs();
		Files.writeString(CONFIG_FILE.toPath(), text, StandardCharsets.UTF_8);
	}
}
