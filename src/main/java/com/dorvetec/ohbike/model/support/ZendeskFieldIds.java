/*
 * Numeric ids of Zendesk ticket custom fields, which ZendeskHelper.buildTicketFields pairs with
 * values. They are static but not final, so an assignment elsewhere changes which field later
 * tickets fill.
 */
package com.dorvetec.ohbike.model.support;

public class ZendeskFieldIds {

    /**
     * These are filled from Build.VERSION.RELEASE, Services.appInfo.versionName, the report
     * location or its fallback text, the order id, the region and the bike id.
     */
    public static long  osVersionFieldId = 360010962517L;
    public static long  appVersionFieldId = 360010962537L;
    public static long  locationFieldId = 360010962577L;
    public static long  orderIdFieldId = 360010962557L;
    public static long  regionFieldId = 360010923258L;
    public static long  bikeIdFieldId = 360010962597L;

    public  static long  secondaryFieldId= 360010962917L;
    public static long auxiliaryFieldId = 360010923438L;
    public static long supplementaryFieldId = 360010923278L;
    public static long deviceIdFieldId = 360010923218L;

    public static long optionOneFieldId = 1L;
    public static long optionTwoFieldId = 2L;
    public static long userIdFieldId = 360010962937L;
    public static long emailFieldId = 360004423900L;
    public static long descriptionAltFieldId = 1L;
    public static long deviceTypeFieldId = 1L;
    public static long descriptionFieldId = 3L;
    public static long nineFieldId = 9L;
    public static long tenFieldId = 10L;
    /**
     * buildTicketFields fills these three with the report type and the phone's Build.BRAND and
     * Build.MODEL.
     */
    public static long typeFieldId = 360010793177L;
    public static long brandFieldId = 360010962477L;
    public static long modelFieldId = 360010962497L;
}
