package biz.evtaro.projects.utmadmin.functions.dealer.custom;

/**
 * Table functions for <b>Telephony zones</b> operation
 */
public class TelZonesFunctions
{
}
