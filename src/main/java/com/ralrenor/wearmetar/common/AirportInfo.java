/*
 * Holds one station's code, display name and parsed reports, and turns a list of them into bytes
 * and back with Java object serialization. serialize and fromBytes form a pair: bytes from one
 * read back only where the same classes are present, because readObject needs them. The name
 * getters split the one stored name at its first ", ", and the Taf variants return the same values
 * as the METAR ones.
 */
package com.ralrenor.wearmetar.common;

import com.ralrenor.metarparser.Metar;
import com.ralrenor.metarparser.Taf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One station with its reports; the list of them crosses the data layer as Java serialization.
 * The name reads like "San Francisco Intl, CA, US": the airport, then its place.
 */
public class AirportInfo implements Serializable {
    private final String code;
    private final String name;
    private final Metar metar;
    private final Taf taf;

    /**
     * taf is null when the station issues none.
     */
    public AirportInfo(String code, String name, Metar metar, Taf taf) {
        this.code = code;
        this.name = name;
        this.metar = metar;
        this.taf = taf;
    }

    public static byte[] serialize(ArrayList<AirportInfo> airports) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(airports);
        }
        return bytes.toByteArray();
    }

    /**
     * The cast checks only that the object read is an ArrayList; element types are not checked
     * here.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<AirportInfo> fromBytes(byte[] data) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return (ArrayList<AirportInfo>) in.readObject();
        }
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Metar getMetar() {
        return metar;
    }

    public Taf getTaf() {
        return taf;
    }

    public String getMetarIcao() {
        return code;
    }

    /**
     * For "San Francisco Intl, CA, US" the first ", " follows "Intl", so the city is "CA, US". A
     * name without that separator gives an empty city.
     */
    public String getMetarCity() {
        int comma = name.indexOf(", ");
        return comma >= 0 ? name.substring(comma + 2) : "";
    }

    /**
     * The same split gives "San Francisco Intl"; without a separator the whole name is returned.
     */
    public String getMetarAirportName() {
        int comma = name.indexOf(", ");
        return comma >= 0 ? name.substring(0, comma) : name;
    }

    public String getTafIcao() {
        return getMetarIcao();
    }

    public String getTafCity() {
        return getMetarCity();
    }

    public String getTafAirportName() {
        return getMetarAirportName();
    }
}
