package com.ixmero.application.mvc.controller.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the older screens (diary, categories, gallery, image viewer, reminder popup).
 */
public class TempBaseActivity extends AppCompatActivity {
}
