/*
 * Data for one problem report; ZendeskHelper.buildTicketFields reads its type, ids, region,
 * description, location and contentTypes into ticket fields and body text.
 */
package com.dorvetec.ohbike.model;

import java.util.ArrayList;

import org.json.JSONArray;

public class ReportInfo {
    public String type;
    public String region;
    public String title;
    public String deviceId;
    public String bikeId;
    public String orderId;
    public String contactEmail;
    public JSONArray images;
    public String description;
    public Coordinate location;
    public JSONArray contentTypes;
    public ArrayList<String> attachmentNames;
}
