/*
 * Opens a curriculum's asset through the context, reads it as UTF-8 and parses it with Gson into a
 * list of TaskJson. The context field must be set before downloadCurriculum is called.
 */
package com.ixmero.android.application.mvc.helper.curriculum;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmero.android.application.server.json.model.TaskJson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * Reads a curriculum's task templates from its JSON asset. A missing or unreadable asset gives null.
 */
public class CurriculumLoader {
    Context context;

    public List<TaskJson> downloadCurriculum(Curriculum curriculum) {
        // try-with-resources closes the reader on both success and failure.
        try (Reader reader = new InputStreamReader(context.getAssets().open(curriculum.getAssetName()), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<TaskJson>>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
