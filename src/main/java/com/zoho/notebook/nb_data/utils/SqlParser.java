/*
 * Turns bundled SQL asset files into statement lists. list names the files under an asset folder.
 * parseSqlFile reads one file line by line: it cuts each line at its first "--", trims it and
 * joins the kept lines with single spaces until a line ends in ';'. The two methods share no state
 * and can be called in any order.
 */
package com.zoho.notebook.nb_data.utils;

import android.content.res.AssetManager;

import com.zoho.notebook.nb_core.log.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the migration SQL files bundled in the assets: one statement per ';', "--" comments
 * dropped.
 */
public class SqlParser {

    public static List<String> list(String path, AssetManager assetManager) throws IOException {
        String[] files = assetManager.list(path);
        // AssetManager.list can return null, so an empty list is returned instead and callers can
        // loop without a null check.
        if (files == null) {
            return new ArrayList<>();
        }
        return Arrays.asList(files);
    }

    public static List<String> parseSqlFile(String sqlFile, AssetManager assetManager) {
        List<String> statements = new ArrayList<>();
        try (InputStream is = assetManager.open(sqlFile);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                int comment = line.indexOf("--");
                if (comment >= 0) {
                    line = line.substring(0, comment);
                }
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (statement.length() > 0) {
                    statement.append(' ');
                }
                statement.append(line);
                // A statement ends only where a trimmed line ends in ';', so a ';' inside a line
                // does not split it; e.g. "CREATE TABLE T (" then "A INTEGER);" gives "CREATE
                // TABLE T ( A INTEGER)".
                if (line.endsWith(";")) {
                    String sql = statement.substring(0, statement.length() - 1).trim();
                    if (!sql.isEmpty()) {
                        statements.add(sql);
                    }
                    statement.setLength(0);
                }
            }
            // Text after the last ';' still counts as a final statement, so a file need not end
            // with one.
            String rest = statement.toString().trim();
            if (!rest.isEmpty()) {
                statements.add(rest);
            }
        } catch (IOException e) {
            // A read failure is logged, not thrown, and the caller gets the statements parsed
            // before it.
            Log.logException(e);
        }
        return statements;
    }
}
