/*
 * Reads a text asset into one string by joining its lines.
 */
package com.garlara.sdkwrapper;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class FileUtils {

    public static String getFromAssets(Context context, String fileName) {
        String result = "";

        try (InputStreamReader in = new InputStreamReader(context.getResources().getAssets().open(fileName))) {

            //新建读取inputStream的对象
            BufferedReader bufReader = new BufferedReader(in);
            String line = "";

            // readLine strips each line terminator, so an asset holding "a\nb" comes back as "ab".
            while((line = bufReader.readLine()) != null)
                result += line;

        } catch (Exception e) {
            // Errors are swallowed: the caller gets the text read so far, or "" if the asset could
            // not be opened.
            e.printStackTrace();
        }

        return result;
    }

}
