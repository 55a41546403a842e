/*
 * Carries one service record: id, name, type, comment, status and the name of a tariff, each in a
 * private field with its own setter and getter. Type and status are plain ints that this class
 * neither interprets nor checks. Values stay null or 0 until set, and nothing ties the tariff name
 * to any other object.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class UTMService {
    private int serviceId;
    private String serviceName;
    private int serviceType;
    private String serviceComment;
    private int serviceStatus;
    private String tariffName;

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceComment(String serviceComment) {
        this.serviceComment = serviceComment;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setTariffName(String tariffName) {
        this.tariffName = tariffName;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getServiceComment() {
        return serviceComment;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getTariffName() {
        return tariffName;
    }
}
