/*
 * Looks up which ad zone to use for a zone holder, with one shared ZoneManager and shared helpers
 * created on first use. getZoneModelToShow walks the holder's trackers for the first zone that has
 * both filled and tried to show. getZoneModel then finds that zone in the holder's waterfall.
 * Unknown holder ids, missing waterfalls and unmatched zones all give null.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ZoneManager {
   /**
    * Created on the first getWaterfallUtils call and then reused.
    */
   public static RequestStateHelper waterfallUtils = null;
   public static TrackerHelper trackerUtils = null;
   /**
    * Maps holder id to ZoneHolder; both lookup methods return null for ids not present here.
    */
   public final HashMap zoneHolders;
   public static ZoneManager instance = null;


   public static RequestStateHelper getWaterfallUtils() {
      if (waterfallUtils == null) {
         waterfallUtils = new RequestStateHelper();
      }

      return waterfallUtils;
   }

   public static TrackerHelper getTrackerUtils() {
      if (trackerUtils == null) {
         trackerUtils = new TrackerHelper();
      }

      return trackerUtils;
   }

   public static ZoneManager getInstance() {
      if (instance == null) {
         instance = new ZoneManager();
      }

      return instance;
   }

   public ZoneManager() {
      this.zoneHolders = new HashMap();
   }

   public final ZoneHolder getZoneHolder(String zoneId) {
      return (ZoneHolder)this.zoneHolders.get(zoneId);
   }

   /**
    * Returns the first waterfall entry whose zone id equals zoneId and logs its network name at
    * level 3. A null zoneId never matches, because equals(null) is false, so the result is null.
    */
   public final ZoneModel getZoneModel(String holderId, String zoneId) {
      if (this.zoneHolders.containsKey(holderId)) {
         List<ZoneModel> waterfall = getWaterfallUtils().getWaterfall(this.getZoneHolder(holderId));
         if (waterfall != null) {
            Iterator iterator = waterfall.iterator();

            while(iterator.hasNext()) {
               ZoneModel zone = (ZoneModel)iterator.next();
               if (zone.getZoneId().equals(zoneId)) {
                  String netWork = zone.getName().name();
                  AdLogger.appendAndLog(3, AdLogger.startMessage("AdNetwork is "), netWork, null);
                  return zone;
               }
            }
         }
      }

      return null;
   }

   public final ZoneModel getZoneModelToShow(String holderId) {
      if (!this.zoneHolders.containsKey(holderId)) {
         return null;
      } else {
         TrackerHelper trackerHelper = getTrackerUtils();
         ZoneHolder holder = this.getZoneHolder(holderId);
         String zoneId = null;
         if (holder != null) {
            // Trackers are checked in the map's own iteration order, so that order decides which
            // zone wins when several qualify.
            Map trackers = trackerHelper.getZoneModelTracker(holder);

            // The first zone that has filled and has tried to show is picked
            for(Iterator iterator = trackers.entrySet().iterator(); iterator.hasNext(); ) {
               Map.Entry entry = (Map.Entry)iterator.next();
               ZoneModelTracker tracker = (ZoneModelTracker)entry.getValue();
               if (tracker.hasFilled() && tracker.hasTriedToShow()) {
                  zoneId = (String)entry.getKey();
                  break;
               }
            }
         }

         // zoneId is still null when no tracker qualifies, which makes getZoneModel return null.
         return this.getZoneModel(holderId, zoneId);
      }
   }
}
