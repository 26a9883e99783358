/*
 * Maps data-binding layout resource ids to the binding classes that wrap an inflated view. A
 * static SparseIntArray translates each of eleven R.layout ids into a small index. getDataBinder
 * switches on that index, checks that the view's tag names the matching layout, and constructs
 * that binding. An unknown layout yields null, while a known layout whose view has no tag or a
 * wrong tag throws. collectDependencies returns the library's base-adapters mapper as the single
 * dependency.
 */
package com.dalravik.recovery;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalravik.recovery.databinding.AudioItemBinding;
import com.dalravik.recovery.databinding.DeviceInfoBinding;
import com.dalravik.recovery.databinding.IntroBinding;
import com.dalravik.recovery.databinding.LanguageBinding;
import com.dalravik.recovery.databinding.ResultBinding;
import com.dalravik.recovery.databinding.ResultItemBinding;
import com.dalravik.recovery.databinding.ScanBinding;
import com.dalravik.recovery.databinding.ScanResultBinding;
import com.dalravik.recovery.databinding.SettingsBinding;
import com.dalravik.recovery.databinding.SplashBinding;
import com.dalravik.recovery.databinding.ViewTitleBinding;
import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Capacity 11 fits the eleven entries below. SparseIntArray.get returns 0 for an absent key,
    * which is why the indexes start at 1 and 0 can mean "not mapped".
    */
   private static final SparseIntArray layoutIds = new SparseIntArray(11);

   static {
      layoutIds.put(R.layout.activity_category, 1);
      layoutIds.put(R.layout.activity_choose_lang, 2);
      layoutIds.put(R.layout.activity_delete_result, 3);
      layoutIds.put(R.layout.activity_help_intro, 4);
      layoutIds.put(R.layout.activity_home, 5);
      layoutIds.put(R.layout.activity_recovery_result, 6);
      layoutIds.put(R.layout.activity_scan_result, 7);
      layoutIds.put(R.layout.activity_setting, 8);
      layoutIds.put(R.layout.activity_splash, 9);
      layoutIds.put(R.layout.view_category_audio, 10);
      layoutIds.put(R.layout.view_title, 11);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // Example: R.layout.activity_splash gives 9, and a layout id not in the table gives 0 and
      // falls through to return null.
      int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
         // Every expected tag has the form layout/<name>_0. A view inflated from another layout
         // fails the match and throws instead of getting the wrong binding.
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            switch(localizedLayoutId) {
            // The binding class for each index is fixed here and does not follow the layout name.
            // For example, activity_category yields ResultBinding and activity_home yields
            // ScanBinding.
            case 1:
               if("layout/activity_category_0".equals(tag)) {
                  return new ResultBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
            case 2:
               if("layout/activity_choose_lang_0".equals(tag)) {
                  return new LanguageBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_choose_lang is invalid. Received: " + tag);
            case 3:
               if("layout/activity_delete_result_0".equals(tag)) {
                  return new ResultItemBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_delete_result is invalid. Received: " + tag);
            case 4:
               if("layout/activity_help_intro_0".equals(tag)) {
                  return new IntroBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_help_intro is invalid. Received: " + tag);
            case 5:
               if("layout/activity_home_0".equals(tag)) {
                  return new ScanBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            case 6:
               if("layout/activity_recovery_result_0".equals(tag)) {
                  return new ScanResultBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_recovery_result is invalid. Received: " + tag);
            case 7:
               if("layout/activity_scan_result_0".equals(tag)) {
                  return new DeviceInfoBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_scan_result is invalid. Received: " + tag);
            case 8:
               if("layout/activity_setting_0".equals(tag)) {
                  return new SettingsBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            case 9:
               if("layout/activity_splash_0".equals(tag)) {
                  return new SplashBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            case 10:
               if("layout/view_category_audio_0".equals(tag)) {
                  return new AudioItemBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for view_category_audio is invalid. Received: " + tag);
            case 11:
               if("layout/view_title_0".equals(tag)) {
                  return new ViewTitleBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for view_title is invalid. Received: " + tag);
            }
         }
      }

      // Reached only for layout ids missing from the table. Each index from 1 to 11 either returns
      // a binding or throws.
      return null;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
      // No multi-root layout is mapped, so this always returns null. It still throws when the id
      // is known and the first root view has no tag.
      if(view != null && view.length != 0 && layoutIds.get(layoutId) > 0 && view[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<>(1);
      // Fully qualified because it has the same simple name as this class.
      result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }
}
