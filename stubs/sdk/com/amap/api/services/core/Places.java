// Part of the map SDK stand-in: the small gazetteer that its POI search looks through and its
// location names a fix after (the nearest place). Not a class of the real SDK.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class Places {
    public static final class Place {
        public final String name, address, city, cityCode;
        public final double latitude, longitude;

        Place(String name, String address, String city, String cityCode, double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.cityCode = cityCode;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private static final List<Place> PLACES = new ArrayList<Place>();

    private static void sh(String name, String address, double lat, double lon) {
        PLACES.add(new Place(name, "上海市" + address, "上海市", "021", lat, lon));
    }

    private static void bj(String name, String address, double lat, double lon) {
        PLACES.add(new Place(name, "北京市" + address, "北京市", "010", lat, lon));
    }

    static {
        sh("人民广场", "黄浦区人民大道", 31.2304, 121.4737);
        sh("上海虹桥国际机场", "长宁区虹桥路2550号", 31.1979, 121.3363);
        sh("上海浦东国际机场", "浦东新区启航路900号", 31.1443, 121.8083);
        sh("上海火车站", "静安区秣陵路303号", 31.2497, 121.4555);
        sh("上海虹桥火车站", "闵行区申贵路1500号", 31.1945, 121.3205);
        sh("上海南站", "徐汇区沪闵路9001号", 31.1546, 121.4299);
        sh("外滩", "黄浦区中山东一路", 31.2400, 121.4900);
        sh("东方明珠广播电视塔", "浦东新区世纪大道1号", 31.2397, 121.4998);
        sh("陆家嘴", "浦东新区陆家嘴环路", 31.2380, 121.5050);
        sh("静安寺", "静安区南京西路1686号", 31.2236, 121.4453);
        sh("徐家汇", "徐汇区肇嘉浜路1111号", 31.1955, 121.4376);
        sh("中山公园", "长宁区长宁路780号", 31.2212, 121.4190);
        sh("五角场", "杨浦区淞沪路", 31.2990, 121.5140);
        sh("世纪公园", "浦东新区锦绣路1001号", 31.2151, 121.5512);
        sh("新天地", "黄浦区太仓路181号", 31.2196, 121.4750);
        sh("豫园", "黄浦区安仁街218号", 31.2272, 121.4921);
        sh("南京东路步行街", "黄浦区南京东路", 31.2373, 121.4800);
        sh("复旦大学", "杨浦区邯郸路220号", 31.2990, 121.5010);
        sh("上海体育场", "徐汇区天钥桥路666号", 31.1830, 121.4380);
        sh("龙阳路地铁站", "浦东新区龙阳路", 31.2035, 121.5580);
        bj("天安门广场", "东城区长安街", 39.9087, 116.3975);
        bj("北京首都国际机场", "顺义区首都机场路", 40.0799, 116.6031);
        bj("北京南站", "丰台区车站路12号", 39.8650, 116.3786);
    }

    /** Places whose name or address holds the keyword: those in the city with this code first, then the others. */
    public static List<Place> search(String keyword, String cityCode) {
        List<Place> inCity = new ArrayList<Place>(), others = new ArrayList<Place>();
        String key = keyword == null ? "" : keyword.trim().toLowerCase();
        for (Place place : PLACES) {
            if (!key.isEmpty() && (place.name.toLowerCase().contains(key) || place.address.toLowerCase().contains(key))) {
                (place.cityCode.equals(cityCode) ? inCity : others).add(place);
            }
        }
        inCity.addAll(others);
        return inCity;
    }

    /** The nearest place within 30 km, or null. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = 30000;
        for (Place place : PLACES) {
            double d = distance(latitude, longitude, place.latitude, place.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
