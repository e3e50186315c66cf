/*
 * Keeps the app's cached reference tables (service types, car types, airports, colors, banks,
 * hobbies, languages, system parameters and others) in line with the server through the content
 * provider rooted at FlyCarResourceProvider.BASE_URI. syncResource first reads the version stored
 * in each local table and sends all of them in one GetResourcesRequest. For every table whose new
 * version the server returns as non-null, the matching update method replaces the whole table: it
 * deletes every row and bulk-inserts the new rows, each stamped with that version. Every reader
 * and writer catches its own exceptions, so a failure in one table does not stop the others. The
 * whole sync holds a lock on the class object.
 */
package com.lordatec.flycar.customer.resource;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.lordatec.flycar.customer.model.AvailableCall;
import com.lordatec.flycar.customer.model.BankInfo;
import com.lordatec.flycar.customer.model.ColorInfo;
import com.lordatec.flycar.customer.model.IntegralType;
import com.lordatec.flycar.customer.model.PictureInfo;
import com.lordatec.flycar.customer.net.client.AccountApi;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.request.GetResourcesRequest;
import com.lordatec.flycar.customer.net.request.GetResourcesResult;
import com.lordatec.flycar.customer.provider.ShareInfoProvider;
import com.lordatec.flycar.customer.provider.StartPictureLoader;
import com.lordatec.flycar.customer.resource.model.AirportLocation;
import com.lordatec.flycar.customer.resource.model.CarTypeRes;
import com.lordatec.flycar.customer.resource.model.CityAirportInfo;
import com.lordatec.flycar.customer.resource.model.CityCarInfo;
import com.lordatec.flycar.customer.resource.model.CityEmptyDrivingInfo;
import com.lordatec.flycar.customer.resource.model.CityServiceInfo;
import com.lordatec.flycar.customer.resource.model.DriverLanguage;
import com.lordatec.flycar.customer.resource.model.EmptyDrivingType;
import com.lordatec.flycar.customer.resource.model.HobbyInfo;
import com.lordatec.flycar.customer.resource.model.ProvinceAirportInfo;
import com.lordatec.flycar.customer.resource.model.ServiceType;
import com.lordatec.flycar.customer.resource.model.SystemParam;

import java.util.ArrayList;
import java.util.List;

// 缓存实体信息的提供者，用来做实体信息的缓存。
public class SyncResourceProvider {

    /**
     * Log tag used by every update method when it writes its success message.
     */
    private static final String TAG = "RTResource";
    /**
     * Reads the version of the cached airport rows from column "_version". Every row gets the same
     * version when updateAirportLocation writes the table, so the first row is enough. It returns
     * 0 when the query gives no cursor, the table has no rows, or any exception is thrown.
     */
    private Integer getAirportVer(ContentResolver resolver) {

        int ver = 0;
        try {
            // first get local version
            Cursor verCur = resolver.query(
                    Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                            "airport"),
                    new String[] { "_version" }, null, null, null);

            // query may return null, for example when no provider answers the URI; the version
            // then stays 0.
            if (verCur != null) {
                // moveToFirst is false on an empty cursor, so an empty table also reports version
                // 0.
                if (verCur.moveToFirst()) {
                    ver = verCur.getInt(0);
                }
                verCur.close();
            }
        } catch (Exception e) {
            // Exceptions are only printed, so the caller always gets a number and never an
            // exception.
            e.printStackTrace();
        }
        return ver;
    }

    /**
     * Same read as the airport version, for the "availableCall" table written by
     * updateAvailableCall, column "_version"; 0 when nothing is cached.
     */
    private Integer getAvailableCallVer(ContentResolver resolver) {
        int ver = 0;
        try {
            // first get local version
            Cursor verCur = resolver.query(
                    Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                            "availableCall"),
                    new String[] { "_version" }, null, null, null);

            if (verCur != null) {
                if (verCur.moveToFirst()) {
                    ver = verCur.getInt(0);
                }
                verCur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    /**
     * Reads the bank table's version from column "version", with no underscore, which matches the
     * column that updateBankInfo writes; 0 when nothing is cached or the read fails.
     */
    private Integer getBankInfoVer(ContentResolver resolver) {
        int ver = 0;
        try {
            // first get local version
            Cursor verCur = resolver.query(
                    Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                            "bankInfo"),
                    new String[] { "version" }, null, null, null);

            if (verCur != null) {
                if (verCur.moveToFirst()) {
                    ver = verCur.getInt(0);
                }
                verCur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    /**
     * Reads column "version" from the "cityCarType" table, which updateCityCarType fills.
     * syncResource sends this value as the car type version. getFullCarTypeVer handles the
     * separate "carType" table.
     */
    private Integer getCarTypeVer(ContentResolver resolver) {
        int ver = 0;
        try {
            // first get local version
            Cursor verCur = resolver.query(
                    Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                            "cityCarType"),
                    new String[] { "version" }, null, null, null);

            if (verCur != null) {
                if (verCur.moveToFirst()) {
                    ver = verCur.getInt(0);
                }
                verCur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    /**
     * Version of the "colorInfo" table from column "_version", the column updateColorInfo writes;
     * 0 when absent.
     */
    private Integer getColorInfoVer(ContentResolver resolver) {
        int ver = 0;
        try {
            // first get local version
            Cursor verCur = resolver.query(
                    Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                            "colorInfo"),
                    new String[] { "_version" }, null, null, null);

            if (verCur != null) {
                if (verCur.moveToFirst()) {
                    ver = verCur.getInt(0);
                }
                verCur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }
    /**
     * Version of the "driverLanguage" table from "_version"; returns a primitive int, unlike some
     * sibling readers, with the same 0 fallback.
     */
    private int getDriverLanguageVer(ContentResolver resolver) {
        int ver = 0;
        try {
            // first get local version
            Cursor verCur = resolver.query(
                    Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                            "driverLanguage"),
                    new String[] { "_version" }, null, null, null);

            if (verCur != null) {
                if (verCur.moveToFirst()) {
                    ver = verCur.getInt(0);
                }
                verCur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    /**
     * Reads "_version" from the "emptyDrivingInfo" table, which updateCityEmptyDrivingInfo writes;
     * sent as the empty-driving version.
     */
    private int getEmptyDrivingTypeVer(ContentResolver resolver) {
        int ver = 0;
        try {
            // first get local version
            Cursor verCur = resolver.query(
                    Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                            "emptyDrivingInfo"),
                    new String[] { "_version" }, null, null, null);

            if (verCur != null) {
                if (verCur.moveToFirst()) {
                    ver = verCur.getInt(0);
                }
                verCur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    /**
     * Reads "_version" from the "carType" table that updateCarType fills. syncResource sends this
     * value as the full car type version.
     */
    private Integer getFullCarTypeVer(ContentResolver resolver) {
        int ver = 0;
        try {
            // first get local version
            Cursor verCur = resolver.query(
                    Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                            "carType"),
                    new String[] { "_version" }, null, null, null);

            if (verCur != null) {
                if (verCur.moveToFirst()) {
                    ver = verCur.getInt(0);
                }
                verCur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }
    /**
     * Version of the "hobbyInfo" table, column "_version"; 0 when empty, missing or failing.
     */
    private int getHobbyInfoVer(ContentResolver resolver) {
        int ver = 0;
        try {
            // first get local version
            Cursor verCur = resolver.query(
                    Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                            "hobbyInfo"),
                    new String[] { "_version" }, null, null, null);

            if (verCur != null) {
                if (verCur.moveToFirst()) {
                    ver = verCur.getInt(0);
                }
                verCur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    /**
     * Reads the integral type table's version from column "version", which matches
     * updateIntegralType.
     */
    private Integer getIntegralTypeVer(ContentResolver resolver) {
        int ver = 0;
        try {
            // first get local version
            Cursor verCur = resolver.query(
                    Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                            "integralType"),
                    new String[] { "version" }, null, null, null);

            if (verCur != null) {
                if (verCur.moveToFirst()) {
                    ver = verCur.getInt(0);
                }
                verCur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    /**
     * Reads column "version" from "cityServiceType", the table updateServiceType writes, for the
     * service type version in the request.
     */
    private Integer getServiceTypeVer(ContentResolver resolver) {
        int ver = 0;
        try {
            // first get local version
            Cursor verCur = resolver.query(
                    Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                            "cityServiceType"),
                    new String[] { "version" }, null, null, null);

            if (verCur != null) {
                if (verCur.moveToFirst()) {
                    ver = verCur.getInt(0);
                }
                verCur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }
    /**
     * Version of the "systemParam" table from "_version", written by updateSystemParams; 0 when
     * absent.
     */
    private int getSystemParamVer(ContentResolver resolver) {
        int ver = 0;
        try {
            // first get local version
            Cursor verCur = resolver.query(
                    Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                            "systemParam"),
                    new String[] { "_version" }, null, null, null);

            if (verCur != null) {
                if (verCur.moveToFirst()) {
                    ver = verCur.getInt(0);
                }
                verCur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ver;
    }


    /**
     * Replaces the bank table with one row per BankInfo, each stamped with ver in column
     * "version". For example, three banks at version 7 become three rows whose version is 7. A
     * null list throws inside the loop, and the exception is caught before the delete runs, so the
     * old rows stay.
     */
    private void updateBankInfo(ContentResolver resolver, Integer ver, List<BankInfo> bankInfoList) {
        try {
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                    "bankInfo");
            // save result to database.
            List<ContentValues> values = new ArrayList<ContentValues>();
            // All rows are built before anything is deleted, so an exception while reading the
            // model objects leaves the cached table as it was.
            for (BankInfo bankInfo : bankInfoList) {
                ContentValues value = new ContentValues();
                value.put("version", ver);
                value.put("name", bankInfo.getName());
                value.put("code", bankInfo.getCode());
                value.put("app_picture_url", bankInfo.getAppPictureUrl());
                value.put("web_picture_url", bankInfo.getWebPictureUrl());
                values.add(value);
            }
            // A null selection deletes every row, so after the insert the table holds only rows of
            // this version. That is why the version readers can take the first row.
            resolver.delete(uri, null, null);
            resolver.bulkInsert(uri, values.toArray(new ContentValues[]{}));
            Log.i(TAG, "更新银行信息成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the "carType" table from the full car type list. The type id goes into "_id" and
     * the name into "_name", with the version in "_version".
     */
    private void updateCarType(ContentResolver resolver, Integer ver,
                               List<CarTypeRes> carTypeList) {
        try {
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                    "carType");

            // save result to database.
            List<ContentValues> values = new ArrayList<ContentValues>();
            // Each CarTypeRes becomes exactly one row; an empty list just empties the table.
            for (CarTypeRes carType : carTypeList)
            {
                ContentValues value = new ContentValues();

                value.put("_version", ver);
                value.put("_id", carType.getTypeId());
                value.put("_name", carType.getTypeName());
                PictureInfo pictureInfo = carType.getPictureInfo();
                // When a car type has no picture, its three URL columns are left out of the row
                // instead of being put as null.
                if(pictureInfo != null){
                    value.put("big_url", pictureInfo.getBigUrl());
                    value.put("small_url", pictureInfo.getSmallUrl());
                    value.put("middle_url", pictureInfo.getMiddleUrl());
                }
                values.add(value);
            }
            resolver.delete(uri, null, null);
            resolver.bulkInsert(uri, values.toArray(new ContentValues[] {}));
            Log.i(TAG, "更新车辆信息成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens a city-to-car-type tree into one row per pair, copying the city code into each row.
     * Two cities with three and one car types give four rows. Unlike updateCarType, this table
     * also keeps the passenger count and recommend level, and it uses the unprefixed "version" and
     * "name" columns.
     */
    private void updateCityCarType(ContentResolver resolver, Integer ver, List<CityCarInfo> cityCarInfoList) {
        try {
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                    "cityCarType");

            // save result to database.
            List<ContentValues> values = new ArrayList<ContentValues>();
            CarTypeRes carType;
            CityCarInfo cityCarInfo;
            int city_code;
            for(int j = 0, tj = cityCarInfoList.size(); j <tj; j++)
            {
                cityCarInfo = cityCarInfoList.get(j);
                city_code = cityCarInfo.getCityCode();
                // A city with a null car type list throws here. The exception is caught before the
                // delete, so the whole table keeps its old contents.
                List<CarTypeRes> carTypeList = cityCarInfo.getCarTypeList();
                for (int i = 0, ti = carTypeList.size(); i < ti; i++) {
                    carType = carTypeList.get(i);
                    ContentValues value = new ContentValues();

                    value.put("version", ver);
                    value.put("_id", carType.getTypeId());
                    value.put("name", carType.getTypeName());
                    value.put("passenger_num", carType.getPassengerNum());
                    value.put("recommend_level", carType.getRecommendLevel());
                    value.put("city_code", city_code);
                    PictureInfo pictureInfo = carType.getPictureInfo();
                    if(pictureInfo != null){
                        value.put("big_url", pictureInfo.getBigUrl());
                        value.put("small_url", pictureInfo.getSmallUrl());
                        value.put("middle_url", pictureInfo.getMiddleUrl());
                    }
                    values.add(value);
                }
            }
            resolver.delete(uri, null, null);
            resolver.bulkInsert(uri, values.toArray(new ContentValues[] {}));
            Log.i(TAG, "更新城市车辆信息成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one row per city, taking the center and geo point strings from that city's
     * EmptyDrivingType. A city whose type is null throws while the rows are built, so nothing is
     * deleted. ver arrives unboxed as a primitive int.
     */
    private void updateCityEmptyDrivingInfo(ContentResolver resolver, int ver,
                                            List<CityEmptyDrivingInfo> emptyDrivingInfoList) {
        try {
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                    "emptyDrivingInfo");

            // save result to database.
            List<ContentValues> values = new ArrayList<ContentValues>();
            CityEmptyDrivingInfo info;
            EmptyDrivingType nectype;
            // Indexed loop over the list; a null list throws at size() and ends in the catch
            // block.
            for (int i = 0, t = emptyDrivingInfoList.size(); i < t; i++) {
                info = emptyDrivingInfoList.get(i);
                nectype = info.getEmptyDrivingType();
                ContentValues value = new ContentValues();
                value.put("_version", ver);
                value.put("_city_id", info.getCityId());
                value.put("_center_gs", nectype.getCenterGs());
                value.put("_geo_Points", nectype.getGeoPoints());
                values.add(value);
            }
            resolver.delete(uri, null, null);
            resolver.bulkInsert(uri, values.toArray(new ContentValues[] {}));

            Log.i(TAG, "更新空驶信息成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the "colorInfo" table with one row per color, keeping name and code under "_name"
     * and "_code" plus "_version".
     */
    private void updateColorInfo(ContentResolver resolver, Integer ver, List<ColorInfo> colorInfoList) {
        try {
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                    "colorInfo");


            // save result to database.
            List<ContentValues> values = new ArrayList<ContentValues>();
            for (ColorInfo colorInfo : colorInfoList) {
                ContentValues value = new ContentValues();
                value.put("_version", ver);
                value.put("_name", colorInfo.getName());
                value.put("_code", colorInfo.getCode());
                values.add(value);
            }
            resolver.delete(uri, null, null);
            resolver.bulkInsert(uri, values.toArray(new ContentValues[] {}));
            Log.i(TAG, "更新颜色信息成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the "driverLanguage" table; each language's id and name go into "_id" and "_name"
     * next to "_version".
     */
    private void updateDriverLanguage(ContentResolver resolver, Integer ver,
                                      List<DriverLanguage> driverLanguageList) {
        try {
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                    "driverLanguage");

            // save result to database.
            List<ContentValues> values = new ArrayList<ContentValues>();
            for (DriverLanguage driverLanguage : driverLanguageList) {
                ContentValues value = new ContentValues();

                value.put("_version", ver);
                value.put("_id", driverLanguage.getId());
                value.put("_name", driverLanguage.getName());
                values.add(value);
            }
            resolver.delete(uri, null, null);
            resolver.bulkInsert(uri, values.toArray(new ContentValues[] {}));
            Log.i(TAG, "更新司机语言成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the "hobbyInfo" table with one row per hobby, holding id, name and the shared
     * version.
     */
    private void updateHobbyInfo(ContentResolver resolver, Integer ver, List<HobbyInfo> hobbyInfoList) {
        try {
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                    "hobbyInfo");

            // save result to database.
            List<ContentValues> values = new ArrayList<ContentValues>();
            for (HobbyInfo hobbyInfo : hobbyInfoList) {
                ContentValues value = new ContentValues();

                value.put("_version", ver);
                value.put("_id", hobbyInfo.getId());
                value.put("_name", hobbyInfo.getName());
                values.add(value);
            }
            resolver.delete(uri, null, null);
            resolver.bulkInsert(uri, values.toArray(new ContentValues[] {}));

            Log.i(TAG, "更新乘客喜好成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the integral type table; the version goes into "version", the id into "_id" and the
     * value into "value".
     */
    private void updateIntegralType(ContentResolver resolver, Integer ver, List<IntegralType> integralTypes) {
        try {
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                    "integralType");

            // save result to database.
            List<ContentValues> values = new ArrayList<ContentValues>();
            for (IntegralType integralType : integralTypes) {
                ContentValues value = new ContentValues();

                value.put("version", ver);
                value.put("_id", integralType.getId());
                value.put("value", integralType.getValue());
                values.add(value);
            }
            resolver.delete(uri, null, null);
            resolver.bulkInsert(uri, values.toArray(new ContentValues[] {}));
            Log.i(TAG, "更新积分信息成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the "systemParam" table with one key/value row per parameter, each stamped with
     * ver.
     */
    private void updateSystemParams(ContentResolver resolver, int ver, List<SystemParam> systemParamList) {
        try {
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                    "systemParam");

            // save result to database.
            List<ContentValues> values = new ArrayList<ContentValues>();
            for (SystemParam info : systemParamList) {
                ContentValues value = new ContentValues();

                value.put("_version", ver);
                value.put("_key", info.getKey());
                value.put("_value", info.getValue());
                values.add(value);
            }
            resolver.delete(uri, null, null);
            resolver.bulkInsert(uri, values.toArray(new ContentValues[] {}));

            Log.i(TAG, "更新系统资源成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one full sync: it reads the local versions, asks the server once, replaces each table
     * the server sends a version for, then fetches the start picture and refreshes share info.
     * getResources hands back its response directly, so the calling thread waits for it.
     */
    public void syncResource(final Context context) {
        // Locking on the class object means syncs from different instances run one after another.
        // The delete-then-insert of one sync cannot interleave with another sync's version reads.
        synchronized (SyncResourceProvider.class) {
            // With a null context the method does nothing at all.
            if(context != null){

                ContentResolver resolver = context.getContentResolver();
                AccountApi api = CustomerApi.getInstance(context);
                GetResourcesRequest request = new GetResourcesRequest();
                // The versions are read before the request is built; a table with nothing cached
                // contributes 0.
                request.setServiceTypeVer(getServiceTypeVer(resolver));
                request.setFullCarTypeVer(getFullCarTypeVer(resolver));
                request.setHobbyVer(getHobbyInfoVer(resolver));
                request.setDriverLanguageVer(getDriverLanguageVer(resolver));
                request.setEmptyDrivingVer(getEmptyDrivingTypeVer(resolver));
                request.setSystemParamVer(getSystemParamVer(resolver));
                request.setAirportVer(getAirportVer(resolver));
                request.setColorInfoVer(getColorInfoVer(resolver));
                request.setCarTypeVer(getCarTypeVer(resolver));
                request.setBankInfoVer(getBankInfoVer(resolver));
                request.setIntegralTypeVer(getIntegralTypeVer(resolver));
                request.setAvailableCallVer(getAvailableCallVer(resolver));
                // The request carries twelve versions and the result can carry a new version plus
                // data for each of them.
                NetworkResponse<GetResourcesResult> response = api.getResources(request);
                // A null response skips everything, including the start picture and share refresh
                // below.
                if (response != null) {
                    if (response.isSuccess()) {
                        GetResourcesResult result = response.getData();
                        // A successful response without data returns at once. This also skips the
                        // start picture and share refresh, which still run for an unsuccessful
                        // response.
                        if (result == null) {
                            return;
                        }

                        Integer serviceVer;
                        Integer emptyDrivingVer;
                        Integer systemParamVer;
                        Integer driverLanguageVer;
                        Integer hobbyVer;
                        Integer fullCarTypeVer;
                        Integer airportVer;
                        Integer colorVer;
                        Integer carTypeVer;
                        Integer bankInfoVer;
                        Integer integralTypeVer;
                        Integer availableCallVer;
                        serviceVer = result.getServiceTypeVer();
                        // The same pattern repeats for each table: a null version in the result
                        // leaves that table untouched, and a non-null version replaces it with the
                        // list that comes with it.
                        if (serviceVer != null) {
                            updateServiceType(resolver, serviceVer, result.getServiceInfoList());
                        }
                       emptyDrivingVer = result.getEmptyDrivingVer();
                        if (emptyDrivingVer != null) {
                            // emptyDrivingVer is unboxed to int for the parameter; the null check
                            // above prevents a NullPointerException during unboxing.
                            updateCityEmptyDrivingInfo(resolver, emptyDrivingVer, result.getEmptyDrivingInfoList());
                        }
                        systemParamVer = result.getSystemParamVer();
                        if (systemParamVer != null) {
                            updateSystemParams(resolver, systemParamVer, result.getSystemParamList());
                        }
                       driverLanguageVer = result.getDriverLanguageVer();
                        if (driverLanguageVer != null) {
                            updateDriverLanguage(resolver, driverLanguageVer, result.getDriverLanguageList());
                        }
                        hobbyVer = result.getHobbyVer();
                        if (hobbyVer != null) {
                            updateHobbyInfo(resolver, hobbyVer, result.getHobbyInfoList());
                        }
                        fullCarTypeVer = result.getFullCarTypeVer();
                        // The full car type version goes with getCarTypeList into the "carType"
                        // table, which getFullCarTypeVer reads on the next sync.
                        if (fullCarTypeVer != null) {
                            updateCarType(resolver, fullCarTypeVer, result.getCarTypeList());
                        }
                        airportVer = result.getAirportVer();
                        if (airportVer != null) {
                            // Airport data arrives nested by province and city and is flattened by
                            // updateAirportLocation.
                            updateAirportLocation(resolver, airportVer, result.getProvinceAirportInfoList());
                        }
                        colorVer = result.getColorVer();
                        if (colorVer != null) {
                            updateColorInfo(resolver, colorVer, result.getColorInfoList());
                        }
                        carTypeVer = result.getCarTypeVer();
                        // The car type version goes with the per-city list into "cityCarType", the
                        // table getCarTypeVer reads.
                        if (carTypeVer != null) {
                            updateCityCarType(resolver, carTypeVer, result.getCityCarInfoList());
                        }
                        bankInfoVer = result.getBankInfoVer();
                        if (bankInfoVer != null) {
                            updateBankInfo(resolver, bankInfoVer, result.getBankInfoList());
                        }
                        integralTypeVer = result.getIntegralTypeVer();
                        if(integralTypeVer != null) {
                            updateIntegralType(resolver, integralTypeVer, result.getIntegralTypeList());
                        }
                        availableCallVer = result.getAvailableCallVer();
                        if (availableCallVer != null) {
                            updateAvailableCall(resolver, availableCallVer, result.getAvailableCallList());
                        }
                    }
                    // Runs for every non-null response, whether or not isSuccess was true and
                    // whether or not any table changed.
                    StartPictureLoader loader = new StartPictureLoader(context);
                    loader.fetchStartPicture();

                    ShareInfoProvider infoProvider =  ShareInfoProvider.getInstance(context);
                    infoProvider.refresh();
                }
            }
        }
    }

    /**
     * Flattens provinces, their cities and each city's airport locations into one row per airport,
     * copying the province and city codes into each row. One province with two cities holding two
     * and zero airports gives two rows. The table is replaced even when every nested list is null,
     * so it can end up empty.
     */
    public void updateAirportLocation(ContentResolver resolver, Integer ver, List<ProvinceAirportInfo> provinceAirportInfoList) {
        try {
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                    "airport");

            // save result to database.
            List<ContentValues> values = new ArrayList<ContentValues>();
            ProvinceAirportInfo provinceAirportInfo; int province_code;
            CityAirportInfo cityAirportInfo;int city_code;
            List<CityAirportInfo> cityAirportInfoList;
            List<AirportLocation> airportLocationList;
            AirportLocation loc;
            // A null province list throws at size() and is caught before the delete, so the old
            // airports remain.
            for (int j = 0, tj = provinceAirportInfoList.size(); j <tj; j++) {
                provinceAirportInfo = provinceAirportInfoList.get(j);
                province_code = provinceAirportInfo.getProvinceCode();
                cityAirportInfoList = provinceAirportInfo.getCityAirportInfoList();
                // Null city lists and null location lists are skipped instead of throwing, so only
                // the outer list must be non-null.
                if (cityAirportInfoList != null) {
                    for (int i = 0, t = cityAirportInfoList.size(); i < t; i++) {
                        cityAirportInfo = cityAirportInfoList.get(i);
                        city_code = cityAirportInfo.getCityCode();
                        airportLocationList = cityAirportInfo.getAirportLocationList();
                        if (airportLocationList != null) {
                            for (int index = 0, l = airportLocationList.size(); index < l; index++) {
                                loc = airportLocationList.get(index);
                                ContentValues value = new ContentValues();
                                value.put("_version", ver);
                                value.put("_name", loc.getName());
                                value.put("_title", loc.getTitle());
                                value.put("_address", loc.getAddress());
                                value.put("_code", loc.getCode());
                                value.put("_longitude", loc.getLongitude());
                                value.put("_latitude", loc.getLatitude());
                                value.put("_province_code", province_code);
                                value.put("_city_code", city_code);
                                values.add(value);
                            }
                        }
                    }
                }
            }
            resolver.delete(uri, null, null);
            resolver.bulkInsert(uri, values.toArray(new ContentValues[] {}));

            // Reached only after both the delete and the insert returned without throwing.
            Log.i(TAG, "更新机场信息成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the "availableCall" table with one row per city, turning the city's geo string
     * array into one text column.
     */
    public void updateAvailableCall(ContentResolver resolver, Integer ver, List<AvailableCall> availableCalls) {
        try {
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                    "availableCall");

            // save result to database.
            List<ContentValues> values = new ArrayList<ContentValues>();
            for (AvailableCall availableCall : availableCalls) {
                ContentValues value = new ContentValues();

                value.put("_version", ver);
                value.put("_cityId", availableCall.getCityId());
                // Each entry is followed by '#', including the last one. An array of "p1" and "p2"
                // is stored as "p1#p2#", and a null or empty array is stored as an empty string.
                String[] geogs = availableCall.getGeoGs();
                StringBuilder sb = new StringBuilder();
                // geo points are stored joined by '#'
                if (geogs != null) {
                    for (String gs : geogs) {
                        sb.append(gs).append("#");
                    }
                }
                value.put("_geoGs", sb.toString());
                values.add(value);
            }
            resolver.delete(uri, null, null);
            // The target array is sized to the list, so toArray fills it in place instead of
            // allocating a second array.
            resolver.bulkInsert(uri, values.toArray(new ContentValues[values.size()]));
            Log.i(TAG, "更新可随叫随到位置信息成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens each city's service types into one row per city and type pair, storing the city
     * code under "cityId". Two cities with three and two service types give five rows. A null
     * inner list throws and leaves the table unchanged because the delete has not run yet.
     */
    public void updateServiceType(ContentResolver resolver,
                                  Integer ver, List<CityServiceInfo> serviceInfo) {
        try {
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                    "cityServiceType");

            // save result to database.
            List<ContentValues> values = new ArrayList<ContentValues>();
            CityServiceInfo cityServiceInfo;
            List<ServiceType> serviceTypeList;
            ServiceType serviceType;
            long cityCode;
            for (int j = 0, tj = serviceInfo.size(); j < tj; j++) {
                //get cityCode
                cityServiceInfo = serviceInfo.get(j);
                // The city code is held in a long, so the value put into "cityId" is stored as a
                // long.
                cityCode = cityServiceInfo.getCityCode();
                //get serviceType
                serviceTypeList = cityServiceInfo.getServiceTypeList();
                for (int i = 0, t = serviceTypeList.size(); i < t; i++) {
                    serviceType = serviceTypeList.get(i);
                    ContentValues value = new ContentValues();
                    value.put("version", ver);
                    value.put("cityId", cityCode);
                    value.put("serviceTypeId", serviceType.getTypeId());
                    value.put("serviceTypeName", serviceType.getTypeName());
                    values.add(value);
                }
            }

            // As in the other update methods, the delete-all and the bulk insert together leave
            // only rows stamped with ver, which getServiceTypeVer reads back as the table's
            // version.
            resolver.delete(uri, null, null);
            resolver.bulkInsert(uri, values.toArray(new ContentValues[values.size()]));

            Log.i(TAG, "更新城市用车类型成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
