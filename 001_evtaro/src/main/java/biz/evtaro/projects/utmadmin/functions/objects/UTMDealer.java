/*
 * Data holder for one dealer account: login and password, an IPv4 and an IPv6 address each with an
 * int mask, contact and identity text, creator and changer ids with their times, and a list of
 * groups. Every field is public and also has a matching getter and setter, so reading or writing
 * either way has the same effect. Nothing checks consistency between fields; in particular
 * groupsCount is stored independently of the two group arrays.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

import java.net.InetAddress;

public class UTMDealer {

    public int dealerId;
    public String login;
    public String password;
    /**
     * Null until set. The mask is a separate int, and nothing here ties its value to the address
     * or checks its range.
     */
    public InetAddress ipAddress4;
    public int mask4;
    public InetAddress ipAddress6;
    public int mask6;

    public String fullName;
    public String actAddress;
    public String passport;
    public String workTel;
    public String homeTel;
    public String mobTel;
    public String webPage;
    public String icqNumber;
    public String email;
    public String comments;

    /**
     * whoCreate, whoChange, createDate and changeDate are plain ints with no conversion in this
     * class; all default to 0.
     */
    public int whoCreate;
    public int whoChange;
    public int createDate;
    public int changeDate;

    /**
     * Changed only by setGroupsCount or direct field access; it does not follow the array lengths.
     * Callers reading it should not assume it equals groupId1.length.
     */
    public int groupsCount;
    /**
     * Both group arrays start empty rather than null, so a loop over them works before any set.
     * They are replaced separately, so nothing forces them to keep the same length.
     */
    public int[] groupId1 = new int[0];
    public String[] groupName1 = new String[0];

    public UTMDealer() {
    }

    public int getDealerId() {
        return this.dealerId;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }

    public String getLogin() {
        return this.login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The accessor names use Ip4 and Ip6, while the fields are named ipAddress4 and ipAddress6.
     */
    public InetAddress getIp4Address() {
        return this.ipAddress4;
    }

    public void setIp4Address(InetAddress ipAddress4) {
        this.ipAddress4 = ipAddress4;
    }

    public int getMask4() {
        return this.mask4;
    }

    public void setMask4(int mask4) {
        this.mask4 = mask4;
    }

    public InetAddress getIp6Address() {
        return this.ipAddress6;
    }

    public void setIp6Address(InetAddress ipAddress6) {
        this.ipAddress6 = ipAddress6;
    }

    public int getMask6() {
        return this.mask6;
    }

    public void setMask6(int mask6) {
        this.mask6 = mask6;
    }

    public String getFullName() {
        return this.fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getActAddress() {
        return this.actAddress;
    }

    public void setActAddress(String actAddress) {
        this.actAddress = actAddress;
    }

    public String getPassport() {
        return this.passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getWorkTel() {
        return this.workTel;
    }

    public void setWorkTel(String workTel) {
        this.workTel = workTel;
    }

    public String getHomeTel() {
        return this.homeTel;
    }

    public void setHomeTel(String homeTel) {
        this.homeTel = homeTel;
    }

    public String getMobTel() {
        return this.mobTel;
    }

    public void setMobTel(String mobTel) {
        this.mobTel = mobTel;
    }

    public String getWebPage() {
        return this.webPage;
    }

    public void setWebPage(String webPage) {
        this.webPage = webPage;
    }

    public String getIcqNumber() {
        return this.icqNumber;
    }

    public void setIcqNumber(String icqNumber) {
        this.icqNumber = icqNumber;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getComments() {
        return this.comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getWhoCreate() {
        return this.whoCreate;
    }

    public void setWhoCreate(int whoCreate) {
        this.whoCreate = whoCreate;
    }

    public int getWhoChange() {
        return this.whoChange;
    }

    public void setWhoChange(int whoChange) {
        this.whoChange = whoChange;
    }

    public int getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(int createDate) {
        this.createDate = createDate;
    }

    public int getChangeDate() {
        return this.changeDate;
    }

    public void setChangeDate(int changeDate) {
        this.changeDate = changeDate;
    }

    public int getGroupsCount() {
        return this.groupsCount;
    }

    public void setGroupsCount(int groupsCount) {
        this.groupsCount = groupsCount;
    }

    public int[] getGroupId1() {
        return this.groupId1;
    }

    /**
     * Stores the given array reference as is. A null argument replaces the empty default with
     * null, and later reads then get null.
     */
    public void setGroupId1(int[] groupId1) {
        this.groupId1 = groupId1;
    }

    public String[] getGroupName1() {
        return this.groupName1;
    }

    public void setGroupName1(String[] groupName1) {
        this.groupName1 = groupName1;
    }
}
