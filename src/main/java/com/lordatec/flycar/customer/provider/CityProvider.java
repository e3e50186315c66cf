/*
 * Loads a province and city tree from the bundled XML resource R.xml.area on first use and answers
 * city lookups by zone or by name. loadProvinces runs parseAreaXml once, and that single pass
 * fills both the provinces list and the cityByZone map. Every getter calls loadProvinces first.
 * resolveCityCode tries the zone, then the city name, then a fixed default code.
 */
package com.lordatec.flycar.customer.provider;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.City;
import com.lordatec.flycar.customer.model.Province;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CityProvider {
	private static final Object lock = new Object();

	private static CityProvider instance = null;

	/**
	 * parseAreaXml fills this map as a side effect, keyed by each city's zone attribute. A later
	 * city with the same zone replaces the earlier one.
	 */
	public Map<String, City> cityByZone = new HashMap<String, City>();

	/**
	 * Stays null until a parse succeeds. If parsing throws, it stays null and the next
	 * loadProvinces call parses again.
	 */
	public List<Province> provinces = null;

	private Context context = null;

	public static synchronized CityProvider getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new CityProvider(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	private CityProvider(Context context) {
		this.context = context;
	}

	private List<Province> parseAreaXml() throws IOException, XmlPullParserException {
		XmlResourceParser xmlParser = context.getResources().getXml(R.xml.area);
		try {
		List<Province> provinces = null;
		int eventType = xmlParser.getEventType();
		// Holds the code of the enclosing province so each city can record it as its parent. It is
		// reset to "0" when a province closes.
		String parentId = "0";
		Province province = null;
		List<City> cities = null;
		City city = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				provinces = new ArrayList<Province>();
				break;
			case XmlPullParser.START_TAG:
				// Tag names are matched by substring, and the province and city checks are
				// independent of each other.
				if (xmlParser.getName().contains("province")) {
					cities = new ArrayList<City>();
					province = new Province();
					province.setCode(xmlParser.getAttributeValue(null, "code"));
					province.setName(xmlParser.getAttributeValue(null, "name"));
					province.setIndex(xmlParser.getAttributeValue(null, "index"));
					parentId = xmlParser.getAttributeValue(null, "code");
				}
				if (xmlParser.getName().contains("city")) {
					city = new City();
					city.setCode(xmlParser.getAttributeValue(null, "code"));
					city.setName(xmlParser.getAttributeValue(null, "name"));
					city.setZone(xmlParser.getAttributeValue(null, "zone"));
					city.setParentId(parentId);
					// City tags must sit inside a province tag, because the cities list is only
					// created when a province starts.
					cities.add(city);
					cityByZone.put(city.getZone(), city);
				}
				break;
			case XmlPullParser.END_TAG:
				// A province is added to the result only at its end tag, once all its cities have
				// been collected.
				if (xmlParser.getName().contains("province")) {
					province.setCityList(cities);
					provinces.add(province);
					parentId = "0";
				}
				break;
			}
			eventType = xmlParser.next();
		}
		return provinces;
		} finally {
			// The parser is closed whether the loop finishes or throws.
			xmlParser.close();
		}
	}

	/**
	 * Scans every province's cities in order and returns the code of the first exact name match.
	 * cityName must be non-null. If there is no match or the parse failed, the fixed code "310000"
	 * is returned.
	 */
	public String getCityCodeByName(String cityName) {
		loadProvinces();
		if (provinces != null) {
			for (int i = 0; i < provinces.size(); i++) {
				List<City> cities = provinces.get(i).getCityList();
				for (int j = 0; j < cities.size(); j++) {
					City city = cities.get(j);
					if (cityName.equals(city.getName())) {
						return city.getCode();
					}
				}
			}
		}
		return "310000";
	}
	
	public String resolveCityCode(String zone, String defaultCityName){
		City city = getCityByZone(zone);
		// Example: if the zone is known, that city's code is returned; otherwise the lookup by
		// defaultCityName is used, including its "310000" fallback.
		return city!=null?city.getCode():getCityCodeByName(defaultCityName);
	}

	/**
	 * Parse errors are printed and swallowed, and in that case null is returned.
	 */
	public synchronized List<Province> loadProvinces() {
		if (provinces == null) {
			try {
				provinces = parseAreaXml();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return provinces;
	}

	public synchronized City getCityByZone(String zone) {
		loadProvinces();
		return cityByZone.get(zone);
	}
}
