// Stand-in for the map SDK's Marker: a point on the map with an icon, an object and an info window.
package com.amap.api.maps.model;

public final class Marker {
    /** The map that holds the marker (AMap). */
    public interface Host {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        void markerChanged(Marker marker);

        void bringToTop(Marker marker);
    }

    private static int count;
    private final Host host;
    private final String id;
    private LatLng position;
    private BitmapDescriptor icon;
    private Object object;
    /**
     * Fixed when the marker is made, since this stub has no setter, unlike the SDK's Marker, whose
     * snippet can be changed with setSnippet.
     */
    private final String snippet;
    public final float anchorU, anchorV;
    private boolean infoWindowShown;
    private boolean removed;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.id = "Marker" + (++count);
        this.position = options.position;
        this.icon = options.icon;
        this.snippet = options.snippet;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        host.markerChanged(this);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.markerChanged(this);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getSnippet() {
        return snippet;
    }

    public void remove() {
        if (!removed) {
            if (infoWindowShown) {
                hideInfoWindow();
            }
            removed = true;
            host.removeMarker(this);
        }
    }

    public void destroy() {
        remove();
    }

    public void setToTop() {
        host.bringToTop(this);
    }

    public void showInfoWindow() {
        if (!removed) {
            infoWindowShown = true;
            host.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            host.hideInfoWindow(this);
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
