/*
 * Holds a latitude and longitude pair that is checked against geographic ranges. It measures the
 * distance to another point through Android's Location.distanceTo, which returns meters.
 * Kilometers are the base unit, and miles and radians are derived from kilometers.
 */
package com.dalvomex;

import android.location.Location;

public class MLGeoPoint {


    private double latitude = 0.0D;
    private double longitude = 0.0D;


    public MLGeoPoint() {
    }


    /**
     * Goes through the setters so that the range checks also apply at construction; an
     * out-of-range value throws before the object is returned.
     */
    public MLGeoPoint(double latitude, double longitude) {
        this.setLatitude(latitude);
        this.setLongitude(longitude);
    }


    public double distanceInKilometersTo(MLGeoPoint point) {
        Location locationA = new Location("");
        locationA.setLatitude(this.latitude);
        locationA.setLongitude(this.longitude);
        Location locationB = new Location("");
        locationB.setLatitude(point.latitude);
        locationB.setLongitude(point.longitude);
        // distanceTo yields a float in meters, so dividing by 1000 gives kilometers; for example,
        // 1500 m becomes 1.5 km, then widens to double.
        return locationA.distanceTo(locationB) / 1000.0F;
    }


    public double distanceInMilesTo(MLGeoPoint point) {
        // There are 1.609344 km per mile, so 16.09344 km becomes 10 miles.
        return this.distanceInKilometersTo(point) / 1.609344D;
    }


    public double distanceInRadiansTo(MLGeoPoint point) {
        // Divides the arc length by the Earth's mean radius of 6371 km to get the central angle;
        // 6371 km gives 1 radian.
        return this.distanceInKilometersTo(point) / 6371.0D;
    }


    public double getLatitude() {
        return this.latitude;
    }


    public double getLongitude() {
        return this.longitude;
    }


    public void setLatitude(double latitude) {
        // Both endpoints are accepted. On rejection the stored value is left unchanged.
        if (latitude > 90.0D || latitude < -90.0D) {
            throw new IllegalArgumentException("Latitude must be within the range (-90.0, 90.0).");
        }
        this.latitude = latitude;
    }


    public void setLongitude(double longitude) {
        if (longitude > 180.0D || longitude < -180.0D) {
            throw new IllegalArgumentException("Longitude must be within the range (-180.0, 180.0).");
        }
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MLGeoPoint{");
        sb.append("latitude=").append(latitude);
        sb.append(", longitude=").append(longitude);
        sb.append('}');
        return sb.toString();
    }
}
