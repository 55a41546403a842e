package biz.evtaro.projects.utmadmin.functions.objects.telephonyServ;

/**
 * Telephony service record held by the telephony service get call. Its only user creates it and
 * passes it on through getTs/setTs; it carries no fields of its own.
 */
public class TelephonyService {

}
