package com.syrovia.zonatv.util;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Body of the apiv2.php calls: a JSON object that the view models fill, sent as the Base64 of its
 * text in the form field "data".
 */
public class Api {

  public JsonObject getApiData() {
    return new JsonObject();
  }

  public static String toBase64(String text) {
    return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
  }
}
