/*
 * Parses an INI-style text file into named sections of key-value pairs kept in static state shared
 * by all callers. loadFile resets the section map and feeds each line to parseLine, which opens a
 * new section on a header line and adds pairs to the most recent section. getValue then looks
 * pairs up by key and section. loadFile must run before getValue, since the map is null until
 * then.
 */
package app.settings.config;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Objects;
import java.util.Properties;

public class PropertiesFileReader {

    /**
     * Maps section name to its pairs; replaced wholesale at the start of each loadFile.
     */
    public static HashMap<String, Properties> sections;
    /**
     * Section that key-value lines go into; null until the first header, so pairs before any
     * header are dropped.
     */
    public static Properties currentSection;

    /**
     * 获取键值对属性
     *
     * @param key   键
     * @param group 区域
     * @return 值，不存在时为 null
     */
    public static String getValue(String key, String group) {
        if (!sections.containsKey(group))
            return null;
        if (!sections.get(group).containsKey(key))
            return null;
        // Stored values are the Strings put in by parseLine, so valueOf returns them unchanged.
        return String.valueOf(Objects.requireNonNull(sections.get(group)).get(key));
    }

    /**
     * 开始读取文件
     *
     * @param gameConfigFile 要读取的配置文件
     * @throws IOException 读取错误
     */
    public static void loadFile(File gameConfigFile) throws IOException {
        sections = new HashMap<>();
        FileInputStream fileInputStream = new FileInputStream(gameConfigFile);
        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
        // Decodes with the platform default charset and passes one line at a time to parseLine.
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        String line;
        while ((line = bufferedReader.readLine()) != null) {
            parseLine(line);
        }
        fileInputStream.close();
    }


    public static void parseLine(String line) {
        line = line.trim();
        if (line.matches(StringDecoder2.decode(new byte[]{}, 156))) {
            // A repeated section name replaces the earlier section in the map, so only the pairs
            // of its last occurrence remain.
            String sectionName = line.replaceFirst(StringDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 86));
            currentSection = new java.util.Properties();
            sections.put(sectionName, currentSection);
        } else if (line.matches(StringDecoder.decode(new byte[]{}, 181))) {
            if (currentSection != null) {
                // Splits at the first '=', so "a = b=c" gives key "a" and value "b=c"; a repeated
                // key overwrites the earlier value.
                int eqIndex = line.indexOf('=');
                String key = line.substring(0, eqIndex).trim();
                String value = line.substring(eqIndex + 1).trim();
                currentSection.put(key, value);
            }
        }
    }
}
