/*
 * Reads XML export files and recreates users, their accounts, telephone zones and directions by
 * filling one Urfa request object per element and invoking call() on it. importUsers(String)
 * parses a file, finds the users elements under the root and passes each user element to
 * importUser. importUser builds one UrfaAddUserNew from the user's children, including the first
 * account, then hands the remaining accounts to importAccounts and importAccount.
 * importTelZonesDirs parses another file and imports the zones element before the directions
 * element. Three maps held by the instance translate ids written in the file into ids read back
 * after each call(), and directions look up zones in one of them.
 */
package biz.evtaro.utmutils.control.importing;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaAddTelDirection;
import biz.evtaro.control.transport.urfa.functions.UrfaAddTelZone;
import biz.evtaro.control.transport.urfa.functions.UrfaAddUserNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetNewSecret;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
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

/**
 * Класс для импорта данных в формате XML
 */
public class XmlImporter {
	/**
	 * Replaced with a fresh empty document at the start of each import method.
	 */
	Document doc;
	
	/**
	 * Keys are the text of a user's id child and values come from getUserId after the call; a user
	 * with no id child is stored under 0, and a repeated file id overwrites the earlier entry.
	 */
	Map<Integer, Integer> xmlToUtmUid = new HashMap<Integer, Integer>();
	/**
	 * Filled by importUser for each user's first account and by importAccount for the others; an
	 * account with no id child is stored under key 0.
	 */
	Map<Integer, Integer> xmlToUtmAid = new HashMap<Integer, Integer>();
	/**
	 * Read by importDirection, so zones must be imported through this same instance before
	 * directions, because the map lives only as long as the object.
	 */
	Map<Integer, Integer> xmlToUtmZid = new HashMap<Integer, Integer>();
	
	/**
	 * Runs only the user import from the bundled resource; zones and directions are not imported
	 * from here.
	 */
	public static void main(String[] args) {
		XmlImporter importer = new XmlImporter();
		importer.importUsers();
	}
	
	public void importUsers(){
		String path;
		// Fails with a NullPointerException if the resource is not on the classpath. The URL is
		// turned into a plain file path, as importUsers(String) passes the text to new File.
		try {
			path = new File(getClass().getResource("/biz/evtaro/projects/utmadmin/utils/importing/import.xml").toURI()).getPath();
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return;
		}
		importUsers(path);
	}

	
	/**
	 * Производит импорт пользователей
	 */
	public void importUsers(String path){
		// A failure while building the parser, reading the file or running a request is printed
		// and ends the import without rethrowing, so the caller gets no signal of success or
		// failure.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		disableExternalEntities(factory);
		DocumentBuilder builder;
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
			return;
		}
		doc = builder.newDocument();
		Document cfg;
		try {
			cfg = builder.parse(new File(path));
		} catch (SAXException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		//заходим внутрь элемента users
		try {
			// Only direct children of the root are searched, and each users element found is
			// imported in document order. A UrfaException stops the loop, and users created before
			// it remain created.
			NodeList nl = cfg.getDocumentElement().getChildNodes();
			Node n;
			for(int i=0; i<nl.getLength(); i++){
				n = nl.item(i);
				if("users".equals(n.getNodeName())){
					// Whitespace text and comment nodes report names such as #text, so the name
					// test also keeps non-element nodes away from this cast.
					importUsers((Element)n);
				}
			}
		}
		catch (UrfaException e) {
			e.printStackTrace();
			return;
		}
	}
	
	/**
	 * Производит импорт пользователей. Принимает на вход элемент users из импортируемого файла.
	 */
	private void importUsers(Element e) throws UrfaException{
		NodeList nl = e.getChildNodes();
		Node n;
		for(int i=0; i<nl.getLength(); i++){
			n = nl.item(i);
			//элемент user
			if("user".equals(n.getNodeName())){					
				importUser((Element)n);
			}
		}
	}
	
	/**
	 * Unknown children are ignored and a repeated child overwrites the earlier value, so the last
	 * login element wins. Numeric fields go through Integer.parseInt or Double.parseDouble;
	 * non-numeric text throws NumberFormatException, which the UrfaException handlers do not
	 * catch, so it leaves importUsers(String) uncaught.
	 */
	private void importUser(Element e) throws UrfaException{
		NodeList nl = e.getChildNodes();
		Node n;
		UrfaAddUserNew o = new UrfaAddUserNew(UrfaManagerImpl.getInstance());
		// Set by any password element, even an empty one, which then stops a secret from being
		// generated.
		boolean gotPassword = false;
		// Both stay 0 when the user has no id child or no account id, and 0 then becomes the map
		// key at the end.
		int tmpUid = 0, tmpAid = 0;
		Node accounts = null;
		for(int i=0; i<nl.getLength(); i++){
			n = nl.item(i);
			if("id".equals(n.getNodeName())){
				tmpUid = Integer.parseInt(n.getTextContent());
			}
			else if("login".equals(n.getNodeName())){
				o.setLogin(n.getTextContent());
			}
			else if("password".equals(n.getNodeName())){
				gotPassword = true;
				o.setPassword(n.getTextContent());
			}
			else if("full_name".equals(n.getNodeName())){
				o.setFullName(n.getTextContent());
			}
			else if("jur_address".equals(n.getNodeName())){
				o.setJurAddress(n.getTextContent());
			}
			else if("act_address".equals(n.getNodeName())){
				o.setActAddress(n.getTextContent());
			}
			else if("flat_number".equals(n.getNodeName())){
				o.setFlatNumber(n.getTextContent());
			}
			else if("entrance".equals(n.getNodeName())){
				o.setEntrance(n.getTextContent());
			}
			else if("floor".equals(n.getNodeName())){
				o.setFloor(n.getTextContent());
			}
			else if("district".equals(n.getNodeName())){
				o.setDistrict(n.getTextContent());
			}
			else if("building".equals(n.getNodeName())){
				o.setBuilding(n.getTextContent());
			}
			else if("passport".equals(n.getNodeName())){
				o.setPassport(n.getTextContent());
			}
			else if("work_tel".equals(n.getNodeName())){
				o.setWorkTel(n.getTextContent());
			}
			else if("home_tel".equals(n.getNodeName())){
				o.setHomeTel(n.getTextContent());
			}
			else if("mob_tel".equals(n.getNodeName())){
				o.setMobTel(n.getTextContent());
			}
			else if("web_page".equals(n.getNodeName())){
				o.setWebPage(n.getTextContent());
			}
			else if("icq_number".equals(n.getNodeName())){
				o.setIcqNumber(n.getTextContent());
			}
			else if("tax_number".equals(n.getNodeName())){
				o.setTaxNumber(n.getTextContent());
			}
			else if("kpp_number".equals(n.getNodeName())){
				o.setKppNumber(n.getTextContent());
			}
			else if("email".equals(n.getNodeName())){
				o.setEmail(n.getTextContent());
			}
			else if("bank_account".equals(n.getNodeName())){
				o.setBankAccount(n.getTextContent());
			}
			else if("comments".equals(n.getNodeName())){
				o.setComments(n.getTextContent());
			}
			else if("personal_manager".equals(n.getNodeName())){
				o.setPersonalManager(n.getTextContent());
			}
			else if("is_juridical".equals(n.getNodeName())){
				o.setIsJuridical(Integer.parseInt(n.getTextContent()));
			}
			else if("house_id".equals(n.getNodeName())){
				o.setHouseId(Integer.parseInt(n.getTextContent()));
			}
			else if("bank_id".equals(n.getNodeName())){
				o.setBankId(Integer.parseInt(n.getTextContent()));
			}
			else if("connect_date".equals(n.getNodeName())){
				o.setConnectDate(Integer.parseInt(n.getTextContent()));
			}
			else if("is_send_invoice".equals(n.getNodeName())){
				o.setIsSendInvoice(Integer.parseInt(n.getTextContent()));
			}
			else if("advance_payment".equals(n.getNodeName())){
				o.setAdvancePayment(Integer.parseInt(n.getTextContent()));
			}
			else if("switch_id".equals(n.getNodeName())){
				o.setSwitchId(Integer.parseInt(n.getTextContent()));
			}
			else if("port_number".equals(n.getNodeName())){
				o.setPortNumber(Integer.parseInt(n.getTextContent()));
			}
			else if("binded_currency_id".equals(n.getNodeName())){
				o.setBindedCurrencyId(Integer.parseInt(n.getTextContent()));
			}
			else if("accounts".equals(n.getNodeName())){
				//первый аккаунт создаётся вместе с пользователем, остальные добавим после его создания
				accounts = n;
				// The fields of the first account element go into the user request itself, because
				// that account is created together with the user.
				NodeList nl2 = n.getChildNodes();
				Node n2;
				for(int j=0; j<nl2.getLength(); j++){
					n2 = nl2.item(j);
					if("account".equals(n2.getNodeName())){
						NodeList nl3 = n2.getChildNodes();
						Node n3;
						for(int k=0; k<nl3.getLength(); k++){
							n3 = nl3.item(k);
							if("id".equals(n3.getNodeName())){
								// Kept as the file id of the user's basic account, so that the id
								// returned by getBasicAccount can be mapped to it.
								tmpAid = Integer.parseInt(n3.getTextContent());
							}
							else if("balance".equals(n3.getNodeName())){
								o.setBalance(Double.parseDouble(n3.getTextContent()));
							}
							else if("credit".equals(n3.getNodeName())){
								o.setCredit(Double.parseDouble(n3.getTextContent()));
							}
							else if("vat_rate".equals(n3.getNodeName())){
								o.setVatRate(Double.parseDouble(n3.getTextContent()));
							}
							else if("sale_tax_rate".equals(n3.getNodeName())){
								o.setSaleTaxRate(Double.parseDouble(n3.getTextContent()));
							}
							else if("is_blocked".equals(n3.getNodeName())){
								o.setIsBlocked(Integer.parseInt(n3.getTextContent()));
							}
							else if("int_status".equals(n3.getNodeName())){
								o.setIntStatus(Integer.parseInt(n3.getTextContent()));
							}
						}
						// Only the first account element is read here; importAccounts later skips
						// that same first element and adds the rest, so both loops must treat the
						// same element as the first one.
						break;
					}
				}
			}
			else if("parameters".equals(n.getNodeName())){
				// Ids and values are collected in document order into parallel lists, so the n-th
				// id is paired with the n-th value. For example, parameters with ids 3 and 7 give
				// pId [3, 7] and two values.
				Vector<Integer> pId = new Vector<Integer>();
				Vector<String> pValue = new Vector<String>();
				NodeList nl2 = n.getChildNodes();
				Node n2;
				for(int j=0; j<nl2.getLength(); j++){
					n2 = nl2.item(j);
					if("parameter".equals(n2.getNodeName())){
						NodeList nl3 = n2.getChildNodes();
						Node n3;
						for(int k=0; k<nl3.getLength(); k++){
							n3 = nl3.item(k);
							if("parameter_id".equals(n3.getNodeName())){
								pId.add(Integer.parseInt(n3.getTextContent()));
							}
							else if("parameter_value".equals(n3.getNodeName())){
								pValue.add(n3.getTextContent());
							}
						}						
					}
				}
				o.setParameterId1(pId.toArray(new Integer[pId.size()]));
				o.setParameterValue1(pValue.toArray(new String[pValue.size()]));
				// The count passed to the request is the number of values collected.
				o.setParametersCount(pValue.size());
			}
			else if("groups".equals(n.getNodeName())){
				// Every group_id found in any group element is added, so a group element with two
				// group_id children contributes two ids.
				Vector<Integer> pId = new Vector<Integer>();
				NodeList nl2 = n.getChildNodes();
				Node n2;
				for(int j=0; j<nl2.getLength(); j++){
					n2 = nl2.item(j);
					if("group".equals(n2.getNodeName())){
						NodeList nl3 = n2.getChildNodes();
						Node n3;
						for(int k=0; k<nl3.getLength(); k++){
							n3 = nl3.item(k);
							if("group_id".equals(n3.getNodeName())){
								pId.add(Integer.parseInt(n3.getTextContent()));
							}
						}						
					}
				}
				o.setGroups1(pId.toArray(new Integer[pId.size()]));
				o.setGroupsCount(pId.size());
			}
		}
		// Without a password element a secret of size 8 is requested first and used as the
		// password.
		if(!gotPassword){
			UrfaGetNewSecret gs = new UrfaGetNewSecret(UrfaManagerImpl.getInstance());
			gs.setSecretSize(8);
			gs.call();
			o.setPassword(gs.getSecret());
		}
		// The user ids and the basic account id can only be read after the call, so the mappings
		// are written afterwards.
		o.call();
		xmlToUtmUid.put(tmpUid, o.getUserId());
		xmlToUtmAid.put(tmpAid, o.getBasicAccount());
		// If the user element has no accounts child, accounts is still null and there are no
		// further accounts to add.
		if(accounts != null) importAccounts((Element)accounts, o.getUserId());
	}
	
	/**
	 * Skips the first account element, which importUser already sent with the user, and adds each
	 * later account to the given user id.
	 */
	private void importAccounts(Element e, int userId) throws UrfaException{
		NodeList nl = e.getChildNodes();
		Node n;
		boolean first = true;
		for(int i=0; i<nl.getLength(); i++){
			n = nl.item(i);
			if("account".equals(n.getNodeName())){
				if(first){
					first = false;
					continue;
				}
				importAccount((Element)n, userId);
			}
		}
	}
	
	/**
	 * uid holds the account id written in the file, despite its name, and becomes the key for the
	 * account id returned after the call.
	 */
	private void importAccount(Element e, int userId) throws UrfaException{
		int uid = 0;
		UrfaAddAccount o = new UrfaAddAccount(UrfaManagerImpl.getInstance());
		o.setUserId(userId);
		NodeList nl = e.getChildNodes();
		Node n;
		for(int i=0; i<nl.getLength(); i++){
			n = nl.item(i);
			if("id".equals(n.getNodeName())){
				uid = Integer.parseInt(n.getTextContent());
			}
			else if("balance".equals(n.getNodeName())){
				o.setBalance(Double.parseDouble(n.getTextContent()));
			}
			else if("credit".equals(n.getNodeName())){
				o.setCredit(Double.parseDouble(n.getTextContent()));
			}
			else if("vat_rate".equals(n.getNodeName())){
				o.setVatRate(Double.parseDouble(n.getTextContent()));
			}
			else if("sale_tax_rate".equals(n.getNodeName())){
				o.setSaleTaxRate(Double.parseDouble(n.getTextContent()));
			}
			else if("is_blocked".equals(n.getNodeName())){
				o.setIsBlocked(Integer.parseInt(n.getTextContent()));
			}
			else if("int_status".equals(n.getNodeName())){
				o.setIntStatus(Integer.parseInt(n.getTextContent()));
			}
		}
		o.call();
		xmlToUtmAid.put(uid, o.getAccountId());
	}
	
	/**
	 * Uses the same parser setup and error handling as importUsers(String), but for a file whose
	 * root holds zones and directions elements.
	 */
	public void importTelZonesDirs(String path){
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		disableExternalEntities(factory);
		DocumentBuilder builder;
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
			return;
		}
		doc = builder.newDocument();
		Document cfg;
		try {
			cfg = builder.parse(new File(path));
		} catch (SAXException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		//ищем элементы directions и zones; зоны импортируем первыми, направления ссылаются на них
		try {
			NodeList nl = cfg.getDocumentElement().getChildNodes();
			Node n;
			Element zones = null, dirs = null;
			// If the root holds several zones or directions elements, only the last of each is
			// kept and imported.
			for(int i=0; i<nl.getLength(); i++){
				n = nl.item(i);
				if("directions".equals(n.getNodeName())){
					dirs = (Element)n;
				}
				if("zones".equals(n.getNodeName())){
					zones = (Element)n;
				}
			}
			// Zones go first because importDirection translates zone ids through xmlToUtmZid,
			// which only importZone fills.
			if(zones!=null) importZones(zones);
			if(dirs!=null) importDirs(dirs);
		}
		catch (UrfaException e) {
			e.printStackTrace();
			return;
		}
	}
	
	/**
	 * Запрещает загрузку внешних сущностей и DTD при разборе импортируемого файла.
	 */
	private static void disableExternalEntities(DocumentBuilderFactory factory){
		// A parser that does not recognise a feature throws ParserConfigurationException; the
		// first such failure skips the remaining setFeature calls in this block, while XInclude is
		// still turned off after the catch.
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			// парсер не поддерживает эти настройки - продолжаем с настройками по умолчанию
		}
		factory.setXIncludeAware(false);
	}
	
	/**
	 * Passes each direction child to importDirection in document order; other children are
	 * ignored.
	 */
	private void importDirs(Element e) throws UrfaException{
		NodeList nl = e.getChildNodes();
		Node n;
	
		for(int i=0; i<nl.getLength(); i++){
			n = nl.item(i);
			if("direction".equals(n.getNodeName())){
				importDirection((Element)n);
			}
		}
	}
	
	/**
	 * Builds one UrfaAddTelDirection per direction element, and nothing from the created direction
	 * is recorded, as no map tracks directions.
	 */
	private void importDirection(Element e) throws UrfaException{
		NodeList nl = e.getChildNodes();
		Node n;
		UrfaAddTelDirection o = new UrfaAddTelDirection(UrfaManagerImpl.getInstance());
		int zoneId = 0;
		for(int i=0; i<nl.getLength(); i++){
			n = nl.item(i);
			if("id".equals(n.getNodeName())){
				//значение не используется, но должно быть числом
				Integer.parseInt(n.getTextContent());
			}
			else if("name".equals(n.getNodeName())){
				o.setName(n.getTextContent());
			}
			else if("prefix".equals(n.getNodeName())){
				// prefix and called_prefix both set the called prefix, so whichever appears later
				// in the element takes effect.
				o.setCalledPrefix(n.getTextContent());
			}
			else if("called_prefix".equals(n.getNodeName())){
				o.setCalledPrefix(n.getTextContent());
			}
			else if("calling_prefix".equals(n.getNodeName())){
				o.setCallingPrefix(n.getTextContent());
			}
			else if("zone_id".equals(n.getNodeName())){
				zoneId = Integer.parseInt(n.getTextContent());
				// The file's zone id is translated into the id returned when that zone was
				// imported; a zone id absent from the map makes get return null.
				o.setZoneId(xmlToUtmZid.get(zoneId));
			}
			else if("incoming_trunk".equals(n.getNodeName())){
				o.setIncomingTrunk(n.getTextContent());
			}
			else if("outgoing_trunk".equals(n.getNodeName())){
				o.setOutgoingTrunk(n.getTextContent());
			}
			else if("pbx_id".equals(n.getNodeName())){
				o.setPbxId(n.getTextContent());
			}
			else if("calling_prefix_regexp".equals(n.getNodeName())){
				o.setCallingPrefixRegexp(Integer.parseInt(n.getTextContent()));
			}
			else if("called_prefix_regexp".equals(n.getNodeName())){
				o.setCalledPrefixRegexp(Integer.parseInt(n.getTextContent()));
			}
			else if("skip".equals(n.getNodeName())){
				o.setSkip(Integer.parseInt(n.getTextContent()));
			}
			else if("dir_type".equals(n.getNodeName())){
				o.setDirType(Integer.parseInt(n.getTextContent()));
			}
		}
		o.call();
	}
	
	/**
	 * Passes each zone child to importZone in document order, so every zone is in xmlToUtmZid
	 * before any direction is read.
	 */
	private void importZones(Element e) throws UrfaException{
		NodeList nl = e.getChildNodes();
		Node n;
	
		for(int i=0; i<nl.getLength(); i++){
			n = nl.item(i);
			if("zone".equals(n.getNodeName())){
				importZone((Element)n);
			}
		}		
	}
	
	private void importZone(Element e) throws UrfaException{
		NodeList nl = e.getChildNodes();
		Node n;
		UrfaAddTelZone o = new UrfaAddTelZone(UrfaManagerImpl.getInstance());
		// Stays 0 when the zone has no id child, so such zones share key 0 and the last one
		// imported replaces the others.
		int id = 0;
		for(int i=0; i<nl.getLength(); i++){
			n = nl.item(i);
			if("id".equals(n.getNodeName())){
				id = Integer.parseInt(n.getTextContent());
			}
			else if("name".equals(n.getNodeName())){
				o.setName(n.getTextContent());
			}
			else if("zone_type".equals(n.getNodeName())){
				o.setZoneType(Integer.parseInt(n.getTextContent()));
			}
		}
		o.call();
		// The zone id can only be read after the call, which is why the mapping is stored here and
		// not while reading the children.
		xmlToUtmZid.put(id, o.getZoneId());
	}
}
