/*
 * Reads export XML files and recreates their contents through URFA calls. importUsers walks
 * users/user elements and creates each user together with its first account in one request, then
 * adds any further accounts. importTelZonesDirs creates directions and then zones that reference
 * them. Each XML id is recorded against the id the server returns in one of four maps, and zones
 * resolve their direction references through that map. Parse and configuration failures are
 * printed and end the call; an UrfaException stops the rest of that import and leaves objects
 * already created in place.
 */
package biz.evtaro.utmutils.control.importing;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaAddDirectionNew;
import biz.evtaro.control.transport.urfa.functions.UrfaAddDirectionToZone;
import biz.evtaro.control.transport.urfa.functions.UrfaAddUserNew;
import biz.evtaro.control.transport.urfa.functions.UrfaAddZoneNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetNewSecret;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlImporter {
	Document doc;
	
	Map<Integer,Integer> xmlToUtmUid;//key - id in xml, value - id in utm
	/**
	 * Maps XML account ids to server account ids. A user's first account is mapped to the user's
	 * basic account, and each later account to the id returned when it is added.
	 */
	Map<Integer,Integer> xmlToUtmAid;
	/**
	 * Maps XML direction ids to server direction ids; importZone reads it to translate a zone's
	 * direction references.
	 */
	Map<Integer,Integer> xmlToUtmDid;
	Map<Integer,Integer> xmlToUtmZid;
	
	public XmlImporter() {
		xmlToUtmUid = new HashMap<Integer, Integer>();
		xmlToUtmAid = new HashMap<Integer, Integer>();
		xmlToUtmDid = new HashMap<Integer, Integer>();
		xmlToUtmZid = new HashMap<Integer, Integer>();
	}

	public static void main(String[] args) {
		new XmlImporter().importUsers();
	}
	
	/**
	 * Imports from import.xml found on the classpath; getPath turns the resource URL into the path
	 * string that the File-based overload expects.
	 */
	public void importUsers() {
		importUsers(getClass().getResource("/biz/evtaro/projects/utmadmin/utils/importing/import.xml").getPath());
	}
	
	/**
	 * Parses the file at xmlPath and imports every user element found in users elements directly
	 * under the root, in document order.
	 */
	public void importUsers(String xmlPath) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		DocumentBuilder builder;
		
		try {
		  // external entities are not resolved
		  factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		  factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		  builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
		  e.printStackTrace();
		  return;
		} 
		
		doc = builder.newDocument();
		
		Document document;
		try {
			document = builder.parse(new File(xmlPath));
		} catch (SAXException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		try {
			// getChildNodes also returns whitespace text nodes. Their name is #text, so the name
			// check filters them out along with unrelated elements.
			NodeList nl1 = document.getDocumentElement().getChildNodes();
			for(int i=0;i<nl1.getLength();i++) {
				Node n = nl1.item(i);
				if("users".equals(n.getNodeName())) {
					importUsers((Element)n);
				}
			}
		} catch (UrfaException e) {
			e.printStackTrace();
		}
	}

	private void importUsers(Element e) throws UrfaException {
		NodeList nl = e.getChildNodes();
		for(int i=0;i<nl.getLength();i++) {
			Node n = nl.item(i);
			if("user".equals(n.getNodeName())) {
				importUser((Element)n);
			}
		}
	}

	/**
	 * Builds one add-user request from the child elements of a user, supplies a password if none
	 * was given, sends the request and records the returned user and basic account ids. A repeated
	 * element overwrites the earlier value, and a missing id leaves the XML key at 0.
	 */
	private void importUser(Element e) throws UrfaException {
		NodeList nl = e.getChildNodes();
		Node bankAccountsNode = null;
		UrfaAddUserNew req = new UrfaAddUserNew(UrfaManagerImpl.getInstance());
		int xmlUid = 0;
		int xmlAid = 0;
		boolean isPasswordSet = false;
		for(int i=0;i<nl.getLength();i++) {
			Node n = nl.item(i);
			// Numeric fields go through Integer.parseInt, which does not trim, so surrounding
			// whitespace or non-digits throw NumberFormatException.
			if("id".equals(n.getNodeName())) { //int
				xmlUid = Integer.parseInt(n.getTextContent());
			} else if("login".equals(n.getNodeName())) {
				req.setLogin(n.getTextContent());
			} else if("password".equals(n.getNodeName())) {
				isPasswordSet = true;
				req.setPassword(n.getTextContent());
			} else if("full_name".equals(n.getNodeName())) {
				req.setFullName(n.getTextContent());
			} else if("jur_address".equals(n.getNodeName())) {
				req.setJurAddress(n.getTextContent());
			} else if("act_address".equals(n.getNodeName())) {
				req.setActAddress(n.getTextContent());
			} else if("flat_number".equals(n.getNodeName())) {
				req.setFlatNumber(n.getTextContent());
			} else if("entrance".equals(n.getNodeName())) {
				req.setEntrance(n.getTextContent());
			} else if("floor".equals(n.getNodeName())) {
				req.setFloor(n.getTextContent());
			} else if("district".equals(n.getNodeName())) {
				req.setDistrict(n.getTextContent());
			} else if("building".equals(n.getNodeName())) {
				req.setBuilding(n.getTextContent());
			} else if("passport".equals(n.getNodeName())) {
				req.setPassport(n.getTextContent());
			} else if("work_tel".equals(n.getNodeName())) {
				req.setWorkTel(n.getTextContent());
			} else if("home_tel".equals(n.getNodeName())) {
				req.setHomeTel(n.getTextContent());
			} else if("mob_tel".equals(n.getNodeName())) {
				req.setMobTel(n.getTextContent());
			} else if("web_page".equals(n.getNodeName())) {
				req.setWebPage(n.getTextContent());
			} else if("icq_number".equals(n.getNodeName())) {
				req.setIcqNumber(n.getTextContent());
			} else if("tax_number".equals(n.getNodeName())) {
				req.setTaxNumber(n.getTextContent());
			} else if("kpp_number".equals(n.getNodeName())) {
				req.setKppNumber(n.getTextContent());
			} else if("email".equals(n.getNodeName())) {
				req.setEmail(n.getTextContent());
			} else if("bank_account".equals(n.getNodeName())) {
				req.setBankAccount(n.getTextContent());
			} else if("comments".equals(n.getNodeName())) {
				req.setComments(n.getTextContent());
			} else if("personal_manager".equals(n.getNodeName())) {
				req.setPersonalManager(n.getTextContent());
			} else if("is_juridical".equals(n.getNodeName())) { //int
				req.setIsJuridical(Integer.parseInt(n.getTextContent()));
			} else if("house_id".equals(n.getNodeName())) { //int
				req.setHouseId(Integer.parseInt(n.getTextContent()));
			} else if("bank_id".equals(n.getNodeName())) { //int
				req.setBankId(Integer.parseInt(n.getTextContent()));
			} else if("connect_date".equals(n.getNodeName())) { //int
				req.setConnectDate(Integer.parseInt(n.getTextContent()));
			} else if("is_send_invoice".equals(n.getNodeName())) { //int
				req.setIsSendInvoice(Integer.parseInt(n.getTextContent()));
			} else if("advance_payment".equals(n.getNodeName())) { //int
				req.setAdvancePayment(Integer.parseInt(n.getTextContent()));
			} else if("switch_id".equals(n.getNodeName())) { //int
				req.setSwitchId(Integer.parseInt(n.getTextContent()));
			} else if("port_number".equals(n.getNodeName())) { //int
				req.setPortNumber(Integer.parseInt(n.getTextContent()));
			} else if("binded_currency_id".equals(n.getNodeName())) { //int
				req.setBindedCurrencyId(Integer.parseInt(n.getTextContent()));
			} else if("accounts".equals(n.getNodeName())) {
				bankAccountsNode = n;
				NodeList nl1 = n.getChildNodes();
				for(int i1=0;i1<nl1.getLength();i1++) {
					Node n1 = nl1.item(i1);
					if("account".equals(n1.getNodeName())) {
						NodeList nl2 = n1.getChildNodes();
						for(int i2=0;i2<nl2.getLength();i2++) {
							Node n2 = nl2.item(i2);
							if("id".equals(n2.getNodeName())) { //int
								xmlAid = Integer.parseInt(n2.getTextContent());
							} else if("balance".equals(n2.getNodeName())) {
								// Decimal fields go through Double.parseDouble, which, unlike
								// parseInt, accepts leading and trailing whitespace.
								req.setBalance(Double.parseDouble(n2.getTextContent()));
							} else if("credit".equals(n2.getNodeName())) {
								req.setCredit(Double.parseDouble(n2.getTextContent()));
							} else if("vat_rate".equals(n2.getNodeName())) {
								req.setVatRate(Double.parseDouble(n2.getTextContent()));
							} else if("sale_tax_rate".equals(n2.getNodeName())) {
								req.setSaleTaxRate(Double.parseDouble(n2.getTextContent()));
							} else if("is_blocked".equals(n2.getNodeName())) { //int
								req.setIsBlocked(Integer.parseInt(n2.getTextContent()));
							} else if("int_status".equals(n2.getNodeName())) { //int
								req.setIntStatus(Integer.parseInt(n2.getTextContent()));
							}
						}
						break;
					}
				}
			} else if("parameters".equals(n.getNodeName())) {
				Vector<Integer> parIds = new Vector<Integer>();
				Vector<String> parVals = new Vector<String>();
				NodeList nl1 = n.getChildNodes();
				for(int i1=0;i1<nl1.getLength();i1++) {
					Node n1 = nl1.item(i1);
					if("parameter".equals(n1.getNodeName())) {
						NodeList nl2 = n1.getChildNodes();
						for(int i2=0;i2<nl2.getLength();i2++) {
							Node n2 = nl2.item(i2);
							if("parameter_id".equals(n2.getNodeName())) { //int
								parIds.add(Integer.parseInt(n2.getTextContent()));
							} else if("parameter_value".equals(n2.getNodeName())) {
								parVals.add(n2.getTextContent());
							}
						}
					}
				}
				req.setParameterId1(parIds.toArray(new Integer[parIds.size()]));
				req.setParameterValue1(parVals.toArray(new String[parVals.size()]));
				req.setParametersCount(parVals.size());
			} else if("groups".equals(n.getNodeName())) {
				Vector<Integer> groupIds1 = new Vector<Integer>();
				NodeList nl1 = n.getChildNodes();
				for(int i1=0;i1<nl1.getLength();i1++) {
					Node n1 = nl1.item(i1);
					if("group".equals(n1.getNodeName())) {
						NodeList nl2 = n1.getChildNodes();
						for(int i2=0;i2<nl2.getLength();i2++) {
							Node n2 = nl2.item(i2);
							if("group_id".equals(n2.getNodeName())) { //int
								groupIds1.add(Integer.parseInt(n2.getTextContent()));
							}
						}
					}
				}
				req.setGroups1(groupIds1.toArray(new Integer[groupIds1.size()]));
				req.setGroupsCount(groupIds1.size());
			}
		}
		if(!isPasswordSet) { //if password not set - make random
			// The secret is fetched with its own call before the user request is sent, so that the
			// request carries a password.
			UrfaGetNewSecret passReq = new UrfaGetNewSecret(UrfaManagerImpl.getInstance());
			passReq.setSecretSize(8);
			passReq.call();
			req.setPassword(passReq.getSecret());
		}
		// getUserId and getBasicAccount are read only after call, so they hold the values the
		// server returned.
		req.call();
		xmlToUtmUid.put(xmlUid, req.getUserId());
		xmlToUtmAid.put(xmlAid, req.getBasicAccount());
		// The first account in the XML is already created with the user as its basic account, so
		// this call adds only the rest; it is skipped if the user has no accounts element.
		if(bankAccountsNode != null) {
			importAccounts((Element)bankAccountsNode, req.getUserId());
		}
	}


	/**
	 * Adds each account element after the first to user uid, in document order; children that are
	 * not accounts are ignored.
	 */
	private void importAccounts(Element e, int uid) throws UrfaException {
		NodeList nl = e.getChildNodes();
		boolean isFirst = true;
		for(int i=0;i<nl.getLength();i++) {
			Node n = nl.item(i);
			if("account".equals(n.getNodeName())) {
				if(isFirst) {
					isFirst = false;
				} else {
					importAccount((Element)n,uid);
				}
			}
		}
	}


	/**
	 * Creates one additional account for uid from the element's fields and maps its XML id (0 if
	 * absent) to the new account id.
	 */
	private void importAccount(Element e, int uid) throws UrfaException {
		int xmlAid = 0;
		UrfaAddAccount req = new UrfaAddAccount(UrfaManagerImpl.getInstance());
		req.setUserId(uid);
		NodeList nl = e.getChildNodes();
		for(int i2=0;i2<nl.getLength();i2++) {
			Node n2 = nl.item(i2);
			if("id".equals(n2.getNodeName())) { //int
				xmlAid = Integer.parseInt(n2.getTextContent());
			} else if("balance".equals(n2.getNodeName())) {
				req.setBalance(Double.parseDouble(n2.getTextContent()));
			} else if("credit".equals(n2.getNodeName())) {
				req.setCredit(Double.parseDouble(n2.getTextContent()));
			} else if("vat_rate".equals(n2.getNodeName())) {
				req.setVatRate(Double.parseDouble(n2.getTextContent()));
			} else if("sale_tax_rate".equals(n2.getNodeName())) {
				req.setSaleTaxRate(Double.parseDouble(n2.getTextContent()));
			} else if("is_blocked".equals(n2.getNodeName())) { //int
				req.setIsBlocked(Integer.parseInt(n2.getTextContent()));
			} else if("int_status".equals(n2.getNodeName())) { //int
				req.setIntStatus(Integer.parseInt(n2.getTextContent()));
			}
		}
		req.call();
		xmlToUtmAid.put(xmlAid, req.getAccountId());
	}

	/**
	 * Parses the file and imports directions before zones, whatever their order in the document,
	 * because importZone looks up direction ids filled in by importDirection. If several
	 * directions or zones elements appear under the root, only the last of each is used.
	 */
	public void importTelZonesDirs(String xmlPath) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		DocumentBuilder builder;
		
		try {
		  // external entities are not resolved
		  factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		  factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		  builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
		  e.printStackTrace();
		  return;
		} 
		
		doc = builder.newDocument();
		
		Document document;
		try {
			document = builder.parse(new File(xmlPath));
		} catch (SAXException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		try {
			NodeList nl1 = document.getDocumentElement().getChildNodes();
			Element dirs = null;
			Element zones = null;
			for(int i=0;i<nl1.getLength();i++) {
				Node n = nl1.item(i);
				if("directions".equals(n.getNodeName())) {
					dirs = (Element)n;
				}
				if("zones".equals(n.getNodeName())) {
					zones = (Element)n;
				}
			}
			if(dirs!=null) {
				importDirs(dirs);
			}
			if(zones!=null) {
				importZones(zones);
			}
		} catch (UrfaException e) {
			e.printStackTrace();
		}
	}

	private void importDirs(Element e) throws UrfaException {
		NodeList nl = e.getChildNodes();
		for(int i=0;i<nl.getLength();i++) {
			Node n = nl.item(i);
			if("direction".equals(n.getNodeName())) {
				importDirection((Element)n);
			}
		}
	}

	/**
	 * Creates one direction from its id, name and prefix children and records the XML id against
	 * the id the server returned.
	 */
	private void importDirection(Element e) throws UrfaException {
		NodeList nl = e.getChildNodes();
		UrfaAddDirectionNew req = new UrfaAddDirectionNew(UrfaManagerImpl.getInstance());
		int xmlId = 0;
		for(int i=0;i<nl.getLength();i++) {
			Node n = nl.item(i);
			if("id".equals(n.getNodeName())) {
				xmlId = Integer.parseInt(n.getTextContent());
			} else if("name".equals(n.getNodeName())) {
				req.setName(n.getTextContent());
			} else if("prefix".equals(n.getNodeName())) {
				req.setPrefix(n.getTextContent());
			}
		}
		req.call();
		xmlToUtmDid.put(xmlId, req.getId());
	}

	/**
	 * Zones are created one at a time in document order; a failing call stops the remaining zones,
	 * while zones already created stay.
	 */
	private void importZones(Element e) throws UrfaException {
		NodeList nl = e.getChildNodes();
		for(int i=0;i<nl.getLength();i++) {
			Node n = nl.item(i);
			if("zone".equals(n.getNodeName())) {
				importZone((Element)n);
			}
		}
	}

	/**
	 * Creates the zone first to get its server id, then attaches its directions with a second
	 * request, then records the zone id mapping.
	 */
	private void importZone(Element e) throws UrfaException {
		NodeList nl = e.getChildNodes();
		UrfaAddZoneNew req = new UrfaAddZoneNew(UrfaManagerImpl.getInstance());
		int xmlId = 0;
		Vector<Integer> dirIds = new Vector<Integer>();
		for(int i=0;i<nl.getLength();i++) {
			Node n = nl.item(i);
			if("id".equals(n.getNodeName())) {
				xmlId = Integer.parseInt(n.getTextContent());
			} else if("name".equals(n.getNodeName())) {
				req.setName(n.getTextContent());
			} else if("directions".equals(n.getNodeName())) {
				NodeList nl1 = n.getChildNodes();
				for(int i1=0;i1<nl1.getLength();i1++) {
					Node n1 = nl1.item(i1);
					if("direction".equals(n1.getNodeName())) {
						NodeList nl2 = n1.getChildNodes();
						for(int i2=0;i2<nl2.getLength();i2++) {
							Node n2 = nl2.item(i2);
							if("id".equals(n2.getNodeName())) {
								int xmlDid = Integer.parseInt(n2.getTextContent());
								 //get utm id
								Integer utmDid = xmlToUtmDid.get(xmlDid);
								dirIds.add(utmDid);
							}
						}
					}
				}
			}
		}
		req.call();
		// The attach request is sent even when the zone lists no directions, with count 0 and an
		// empty array.
		UrfaAddDirectionToZone req1 = new UrfaAddDirectionToZone(UrfaManagerImpl.getInstance());
		req1.setZoneId(req.getId());
		req1.setCount(dirIds.size());
		req1.setDirId1(dirIds.toArray(new Integer[dirIds.size()]));
		req1.call();
		xmlToUtmZid.put(xmlId, req.getId());
	}
}
