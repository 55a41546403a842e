/*
 * Builds a translated key=value listing and prints it to standard output. It pairs the key of each
 * line in an embedded English table with the line at the same position in an embedded list of
 * French texts. The English table is split into lines with a tokenizer and the translation list
 * with String.split; a final loop then joins the two lists by index. The only link between the two
 * lists is their order, so line i of the translation text must translate line i of the source
 * table. Input comes only from the two literals, and each printed key stays exactly as written,
 * escapes included.
 */
package biz.evtaro.utmutils.swing.localization;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Holds only the static entry point and no fields, so every run works from the same embedded text
 * and prints the same lines; only the console's default character encoding decides how the
 * accented characters come out.
 */
public class TranslateScript 
{

	/**
	 * Runs three steps that must stay in this order: split the source table into lines, split the
	 * translations into lines, then walk the source lines and print key=translation for each one.
	 * The loop count comes from the source side, so the translation list must have at least as
	 * many lines. With a shorter list, dests.get throws IndexOutOfBoundsException partway through,
	 * after some lines have already been printed. Extra translation lines beyond the source count
	 * are ignored without any message.
	 */
	public static void main(String[] args) 
	{
		// Each line uses java.util.Properties key syntax, with spaces inside a key escaped as
		// backslash-space. The program cuts every line at its first '=' character, so no key may
		// itself contain '='. The English text after the '=' is never used; only the key survives.
		// For example, the first entry Expire\ days=Period of validity contributes only Expire\
		// days. Text written as \\n or \\r\\n in the literal is a backslash followed by a letter,
		// not a line break, so entries like the out-of-memory message stay on one line. The empty
		// "" + pieces add no characters and create no blank lines.
		String source = "Expire\\ days=Period of validity\n" +
"Execute\\ when\\ deleting\\ a\\ user=Execute when deleting a user\n" +
"Edit\\ service=Edit service\n" +
"Optimization\\ successfully\\ completed!=Optimization successfully completed!\n" +
"Percent=Percent\n" +
"Net=Network\n" +
"ICQ\\ number=ICQ number\n" +
"Tariff\\ plan=Tariff plan\n" +
"New\\ payment=New payment\n" +
"Credit\\ is\\ successfully\\ closed=Credit is successfully closed\n" +
"End\\ time=End time\n" +
"Telephony\\ service\\ link=Telephony service link\n" +
"Block\\ change\\ rule=Block change rule\n" +
"Tariff\\ plan\\ history=Tariff plan history\n" +
"Output\\ bytes=Outgoing bytes\n" +
"Sale\\ tax\\ rate=Sale tax rate\n" +
"Proto=Protocol\n" +
"Time\\ range\\ name=Time range name\n" +
"Options=Settings\n" +
"Simultaneous\\ sessions\\ limit=Limit of simultaneous sessions\n" +
"Turn\\ Internet\\ status\\ off=Turn Internet status off\n" +
"Date\\ example=Date specification example\n" +
"Month=Month\n" +
"Illegal\\ group\\ format=Illegal group format\n" +
"Add\\ zone=Add zone\n" +
"Is\\ attached=Is attached\n" +
"Credit\\ is\\ open\\ until=Credit is open until\n" +
"Add\\ a\\ periodic\\ service=Add a periodic service\n" +
"AP\\ start=Period start\n" +
"Unable\\ to\\ modify.\\ Tariff\\ plan\\ is\\ already\\ in\\ use=Unable to modify. Tariff plan is already in use\n" +
"Illegal\\ cost\\ format=Illegal cost format\n" +
"UTM5\\ server=UTM5 server\n" +
"Cannot\\ get\\ currency=Cannot get currency details\n" +
"Encryption=Encryption\n" +
"This\\ service\\ is\\ already\\ used.\\ Only\\ not\\ critical\\ data\\ is\\ saved.=The service is being used. Only data not associated with tariffication has been changed.\n" +
"GID=Group ID\n" +
"Is\\ payed=Paid\n" +
"Import=Import\n" +
"Cannot\\ get\\ IP\\ groups\\ list=Cannot get IP groups list\n" +
"Add\\ rule=Add a rule\n" +
"On\\ rule=On rule\n" +
"Sum\\ total\\ (incl.\\ tax)=Sum total (incl. tax)\n" +
"Total\\ records=Total records\n" +
"Add\\ IP-group=Add IP group\n" +
"Manager=Manager\n" +
"Days=Days\n" +
"Friday=Friday\n" +
"Skip=Skip\n" +
"New=New\n" +
"Notes\\:\\ 1.\\ Not\\ valid\\ w/o\\ a\\ stamp.\\ 2.\\ The\\ first\\ copy\\ to\\ a\\ purchaser,\\ the\\ second\\ to\\ a\\ vendor.=Notes: 1. Not valid w/o a stamp. 2. The first copy to a purchaser, the second to a vendor.\n" +
"Send\\ invoices\\ by\\ email=Send invoices by email\n" +
"Tariffication=Tariffication\n" +
"TARIFF=Tariff\n" +
"Info\\ Sheet=Info Sheet\n" +
"lower=less than\n" +
"Overall\\ progress=Overall progress\n" +
"Building=Building\n" +
"Edit\\ telephony\\ direction=Edit telephone direction\n" +
"Max\\ timeout=Maximum timeout\n" +
"List\\ of\\ services=List of services\n" +
"NAS\\ list=NAS list\n" +
"Date\\ of\\ signing=Date of signing\n" +
"Do\\ not\\ affect\\ firewall\\ rules=Do not affect firewall rules\n" +
"Attach\\ by\\ default=Attach by default\n" +
"Tlink\\ ID=Tlink ID\n" +
"Report\\ on\\ periodic\\ services=Report on periodic services\n" +
"Execute\\ when\\ editing\\ user=Execute when editing a user\n" +
"Tax\\ rate=Tax rate\n" +
"Firewall\\ rules=Firewall Rules\n" +
"Firewall\\ IP\\ address=Firewall IP address\n" +
"Add\\ call\\ cost=Add call cost\n" +
"Acts=Acts\n" +
"Ringdown\\ allowed=Ringdown is allowed\n" +
"Don't\\ change\\ recurring\\ fee=Don't change recurring fee\n" +
"Common\\ service=Common service\n" +
"IP-Pools=IP Pools\n" +
"Payments=Payments\n" +
"IP\\ group\\ parameters=IP group parameters\n" +
"Address=Address\n" +
"Custom\\ duration,\\ sec.=Custom duration, sec.\n" +
"Cannot\\ save\\ time\\ range=Cannot save time range\n" +
"Pattern\\ of\\ values=Value for substitution\n" +
"Expire\\ date=Use before\n" +
"Login'\\ field\\ is\\ empty=Login' field is empty\n" +
"Generated\\ password=Generated password\n" +
"Add\\ tech\\ parameter=Add tech parameter\n" +
"E-mail\\ invoices=Email invoices\n" +
"Total\\ tax=Total tax\n" +
"Set\\ all=Select all\n" +
"NetFlow\\ events\\ from\\ last\\ reload=NetFlow records since last reload\n" +
"Unselect\\ all=Unselect all\n" +
"Yes\\ (non-administrator\\ blocking)=System blocking\n" +
"Templates\\ of\\ Documents=Document Templates\n" +
"Turn\\ Internet\\ status\\ on=Turn Internet status on\n" +
"Accounting\\ period\\ parameters=Accounting period parameters\n" +
"Weekly=Weekly\n" +
"Cannot\\ save\\ system\\ group=Cannot save system group\n" +
"Tariff\\ plans\\ for\\ accounting\\ periods=Tariff plans for accounting periods\n" +
"Host\\ port=Host:port\n" +
"Tariff\\ History=Tariff plan history\n" +
"Abbreviation=Abbreviation\n" +
"Grouped\\ by\\ hour=Grouped by hour\n" +
"Reg\\ Code=Reg Code\n" +
"Quotas\\ on\\ traffic-classes=Quotas on traffic classes, bytes\n" +
"Groups=Groups\n" +
"Help=Help\n" +
"Callback\\ is\\ allowed=Callback is allowed\n" +
"User\\ ID=User ID\n" +
"Additional\\ features=Additional Features\n" +
"Supplier=Profile\n" +
"Attach\\ service\\ by\\ default=Attach service by default\n" +
"Sys\\ group\\ ID\\ is\\ empty=System group ID is empty\n" +
"saddr=out of network\n" +
"Tarif\\ from=From tariff\n" +
"Dial-up\\ and\\ VPN\\ report=Dial-up and VPN report\n" +
"Telephony\\ report=Telephony\n" +
"Thursday=Thursday\n" +
"Page=Page\n" +
"October=October\n" +
"Bandwidth\\ limit=Bandwidth limit\n" +
"Traffic\\ classes=Traffic Classes\n" +
"Fill\\ in\\ number\\ of\\ payment\\ document=Fill in number of payment document\n" +
"Cannot\\ delete\\ traffic\\ class= Cannot delete traffic class\n" +
"Port=Port\n" +
"IP\\ Pools=IP Pools\n" +
"Error\\ prepaid\\ size!=Wrong prepaid traffic volume!\n" +
"Position\\ name=Position name\n" +
"Payment\\ in\\ cash=Payment in cash\n" +
"Provider=Provider\n" +
"Is\\ planned=Is planned\n" +
"Account-Invoice=Invoice\n" +
"Web\\ site=Web site\n" +
"Poles=Poles\n" +
"Cannot\\ delete\\ staff= Cannot delete staff\n" +
"Paid=Paid\n" +
"Transactions\\ is\\ not\\ supported\\ by\\ database!=Transactions are not supported by the database. That may cause <p> data loss while performing optimization. It is recommended <p> to convert the database in the InnoDB format (for MySQL database) <p> that supports transactions.\n" +
"Received\\ by=Received by\n" +
"Volume=Volume\n" +
"New\\ account=New account\n" +
"Cards\\ activated=Cards activated\n" +
"Grouped\\ by\\ month=Grouped by month\n" +
"Are\\ you\\ sure?=Are you sure?\n" +
"Select\\ a\\ parent\\ service=Select a parent service\n" +
"Optimization\\ failed!\\ Please\\ contact\\ Examplesoft\\ support\\ team\\ !=Optimization failed! Please contact Examplesoft support team!\n" +
"Generate=Generate\n" +
"Canonical\\ length=Duration, sec.\n" +
"Optimization\\ is\\ in\\ progress\\ ...=Optimization is in progress ...\n" +
"Sec\\ stop=End: seconds\n" +
"IP\\ pool=IP pool\n" +
"Tax\\ less\\ subtotal=Sum total (excl tax)\n" +
"Version\\ info=Version Info\n" +
"Payment\\ method\\ parameters=Payment method parameters\n" +
"Full\\ name=Full name\n" +
"Cannot\\ get\\ payment\\ methods\\ list=Cannot get payment methods list\n" +
"Value=Value\n" +
"Traffic\\ class=Traffic class\n" +
"Administrator=Administrator\n" +
"Pool=Pool\n" +
"Telephony\\ service\\ charges=IP telephony\n" +
"Add\\ tariff\\ plan=Add a tariff plan\n" +
"Interface=Interface\n" +
"Table\\ is\\ empty=Table is empty\n" +
"direction\\ not\\ defined=direction not defined\n" +
"The\\ service\\ is\\ being\\ used.\\ Only\\ data\\ not\\ associated\\ with\\ tariffication\\ has\\ been\\ changed.=The service is being used. Only data not associated with tariffication has been changed.\n" +
"Service\\ name=Service name\n" +
"Duration=Duration\n" +
"by\\ sum=to the sum of\n" +
"Cannot\\ load\\ radius\\ parameters=Cannot load radius parameters\n" +
"Rate=Rate\n" +
"Description=Description\n" +
"Dynamic\\ IP-address\\ allocation=Dynamic IP address allocation\n" +
"Dealer=Dealer\n" +
"Additional\\ clean=Additional cleaning\n" +
"AccountInvoices=Invoice\n" +
"Periodic\\ services=Periodic services\n" +
"Tariffication\\ Borders=Tariffication Borders\n" +
"New\\ lot=Add card\n" +
"Charges\\ per\\ week=Charges per week\n" +
"Info\\ sheet=Info sheet\n" +
"outgoing=outgoing\n" +
"Exhibit=Application #1 to the rules of keeping journal for accounting for received and prepared bills, purchase and sale books when calculating sale tax\n" +
"Once\\ service\\ link=One-time service link\n" +
"Destination\\ port=Destination port\n" +
"Person's\\ contacts=Person's contacts\n" +
"IP-zone\\ subnets=IP zone subnets\n" +
"Last\\ payment\\ date=Last payment date\n" +
"Add\\ direction=Add direction\n" +
"Print\\ selected\\ acts\\ for\\ legal\\ person=Print selected acts for legal person\n" +
"Uptime=Uptime\n" +
"Version\\ 5.0.=Version 5.0.\n" +
"Cannot\\ delete\\ accounting\\ period= Cannot delete accounting period\n" +
"Edit\\ setting=Edit parameter\n" +
"Card\\ lots=Card Pools\n" +
"Time\\ Ranges=Time Ranges\n" +
"View\\ log=Refresh\n" +
"Additional\\ cleaning=Additional cleaning\n" +
"Payment\\ via\\ dealer=Payment via dealer\n" +
"Do\\ you\\ want\\ to\\ add\\ new\\ basic\\ service?=You are trying to add a new fictive (parent) service. It is recommended to create tariff plan using existing fictive services.\n" +
"next\\ router=next router\n" +
"New\\ password=New password\n" +
"Cannot\\ get\\ time\\ ranges\\ list=Cannot get time ranges list\n" +
"Blockages\\ report=Report on Blockings\n" +
"End=End\n" +
"Birthday=Date of birth\n" +
"Generate\\ payment\\ paper=Print receipt\n" +
"to\\ file=to file\n" +
"Next\\ router=Next router\n" +
"Firewalls\\ List=Firewalls\n" +
"Add\\ a\\ rule=Add a rule\n" +
"Transferred\\ from\\ last\\ accounting\\ period=Transferred from last accounting period\n" +
"Cost=Cost\n" +
"Group\\ operations=Group operations\n" +
"At\\ least\\ one\\ condition=At least one condition\n" +
"Building\\ ID=Building ID\n" +
"at\\ the\\ beginning\\ of\\ the\\ period=at the beginning of the period\n" +
"Min\\ stop=Stop: minutes\n" +
"Groupped\\ by\\ month=Groupped by month\n" +
"Edit\\ telephone\\ zone=Edit telephone zone\n" +
"Started=Started\n" +
"General\\ Report=General\n" +
">From=From\n" +
"System\\ blocking=System blocking\n" +
"Create\\ new\\ fictive\\ service=Create new fictive service\n" +
"Add\\ Building=Add a building\n" +
"Date\\ of\\ payment=Date of payment\n" +
"Accounting\\ period=Accounting period\n" +
"Wday\\ start=Beginning day\n" +
"Add\\ tech\\ param=Add tech parameter\n" +
"less\\ than=less than\n" +
"System\\ group\\ ID=System group ID\n" +
"Dialup\\ service\\ link\\ parameters=Dial-up service link parameters\n" +
"Edit...=Edit...\n" +
"Who=Who\n" +
"Modified\\ on=Modified on\n" +
"Grouped\\ by\\ IP=Grouped by IP\n" +
"Payment\\ received\\ on=Date of payment\n" +
"Name\\ is\\ empty=Name is empty\n" +
"Monthly=Monthly\n" +
"Period=Period\n" +
"Service\\ links=Service links\n" +
"Sec\\ start=Start: seconds\n" +
"Details=Details\n" +
"Short\\ person's\\ name=Short person's name\n" +
"ACCOUNT-INVOICE=ACCOUNT-INVOICE\n" +
"Charged\\ on=Date of charge\n" +
"Payment\\ Methods=Payment Methods\n" +
"Off=Off\n" +
"Slink_ID=Link ID\n" +
"Dial-up\\ report=Dial-up report\n" +
"Flat=Apartment\n" +
"Tariff\\ ID=Tariff ID\n" +
"Not\\ yet=Not yet\n" +
"Additional=Additional\n" +
"Remove\\ all\\ services\\ first=Remove all services first\n" +
"Statistic=Statistic\n" +
"Calling\\ station=Calling station\n" +
"Firewall\\ rule=Firewall rule\n" +
"Province/State\\:=Province/State:\n" +
"Discount=Sum\n" +
"Change=Change\n" +
"Acc#=Acc#\n" +
"Border=Border\n" +
"Fictive\\ service\\ (only\\ for\\ a\\ tariff\\ plan)=Fictive service (only for a tariff plan)\n" +
"Permissions\\ over\\ periods=Periods\n" +
"Beginning\\ date=Beginning date\n" +
"Select\\ owner=Select owner\n" +
"daddr=to net\n" +
"All\\ match=All parameters match\n" +
"Payment\\ draft\\ filling\\ sample=Payment draft filling example\n" +
"Services=Services\n" +
"Remove\\ direction=Remove direction\n" +
"Session\\ time=Duration\n" +
"Group\\ operation=Group operation\n" +
"Telephony\\ numbers=Telephony numbers\n" +
"Edit\\ contact=Edit contact\n" +
"custom\\ duration\\ ...=custom duration ...\n" +
"Yes\\ (RRF\\ and\\ RPR)=Yes, but decrease prepaid traffic, don't charge recurrent fee\n" +
"Basic\\ account=Basic account\n" +
"Turn\\ Internet\\ on=Switch Internet on\n" +
"Payment\\ ext\\ number=Payment document number\n" +
"Invoices=Invoices\n" +
"Tariff\\ link\\ ID=Tariff link ID\n" +
"Groupped\\ by\\ IP=Groupped by IP\n" +
"Cannot\\ delete\\ card\\ user= Cannot delete card user\n" +
"Connect\\ date=Connection date\n" +
"Pool\\ ID=Pool ID\n" +
"Application\\ #1\\ to\\ the\\ rules\\ of\\ keeping\\ journal\\ for\\ accounting\\ for\\ received\\ and\\ prepared\\ bills,\\ purchase\\ and\\ sale\\ books\\ when\\ calculating\\ sale\\ tax=Application #1 to the rules of keeping journal for accounting for received and prepared bills, purchase and sale books when calculating sale tax\n" +
"Credit\\ fired=Credit burnt\n" +
"Mobile\\ telephone=Mobile telephone\n" +
"Use\\ by\\ default=Use by default\n" +
"Edit\\ tariff\\ plan=Edit tariff plan\n" +
"Users\\ per\\ page=Users per page\n" +
"List\\ of\\ groups=List of groups\n" +
"Dialer\\ comission=Dialer comission\n" +
"Optimization=Optimization\n" +
"Next\\ accounting\\ period=Next accounting period\n" +
"Generate\\ act\\ with\\ default\\ template\\ for\\ legal\\ person=Generate act on work completion\n" +
"Telephone=Telephone\n" +
"Edit\\ account=Edit account\n" +
"[None]=[None]\n" +
"Telephony=Telephony\n" +
"Edit\\ bank=Edit bank\n" +
"Comment\\ for\\ admin=For administrator\n" +
"In\\ tariff\\ plan=Included in tariff plan\n" +
"Traffic\\ class\\ parameters=Traffic class parameters\n" +
"TCP\\ flags=TCP flags\n" +
"Ip\\ groups=IP Groups\n" +
"Illegal id format=Illegal id format\n" +
"Transaction\\ ID=Transaction ID\n" +
"Add\\ IP-traffic\\ service=Add IP traffic service\n" +
"Add\\ to\\ group=Add to group\n" +
"Invoice=Invoice\n" +
"Local\\ traffic\\ policy=Local traffic policy\n" +
"NAS\\ parameters=NAS parameters\n" +
"Accountant=Accountant\n" +
"Corr#=Corr#\n" +
"Telephony\\ numbers\\ table\\ is\\ empty=Telephony numbers table is empty\n" +
"Juridical\\ address=Legal address\n" +
"User\\ identification\\ data=User identification data\n" +
"Edit\\ cost=Edit cost\n" +
"Staff\\ parameters=System user parameters\n" +
"LibURFA\\ modules=LibURFA Plugins\n" +
"Generate\\ act\\ on\\ work\\ completion=Generate act on work completion\n" +
"Vendor=Vendor\n" +
"End\\ date=Stop date\n" +
"Cost\\ per\\ hour=Cost per hour\n" +
"Add\\ TClass=Add Traffic Class\n" +
"Edit\\ telephony\\ zone=Edit telephone zone\n" +
"NetFlow\\ errors=NetFlow error records\n" +
"Cannot\\ update\\ data=Cannot update data\n" +
"Commit=Commit\n" +
"Send\\ to\\ mail=Send to email\n" +
"September=September\n" +
"Interval=Interval\n" +
"Beginning\\:\\ hour=Beginning: hour\n" +
"Not\\ VPN\\ IP\\ group=Not VPN IP group\n" +
"Called\\ station=Called station\n" +
"Table\\ of\\ symbols=Table of symbols\n" +
"Name\\ is\\ incorrect=Name is incorrect\n" +
"Group\\ name=Group name\n" +
"Services\\ list=List of services\n" +
"Incoming\\ Mbyte\\ cost=Incoming Mbyte cost\n" +
"Language=Language\n" +
"NAS\\ Type=NAS type\n" +
"both=both\n" +
"IP\\ Zones=IP Zones\n" +
"Cannot\\ get\\ accounting\\ periods\\ list=Cannot get accounting periods list\n" +
"Cannot\\ get\\ traffic\\ classes\\ list=Cannot get traffic classes list\n" +
"less\\ than\\ or\\ equal\\ to=less than or equal to\n" +
"Version=Version\n" +
"Balance=Balance\n" +
"Unload=Unload\n" +
"Displayed\\ name=Displayed name\n" +
"Person's\\ name=Full name\n" +
"Turn\\ on\\ internet\\ status=Turn Internet status on\n" +
"Cannot\\ add\\ new\\ group=Cannot add new group\n" +
"Entrance=Entrance\n" +
"Match\\ one\\ of\\ conditions=Match at least one of conditions\n" +
"At\\ the\\ end\\ of\\ the\\ period=At the end of the period\n" +
"Cost\\ (rate)\\ per\\ unit=Cost (rate) per unit\n" +
"Pricing\\ editor\\ ...=Pricing editor ...\n" +
"Server\\ port=Port\n" +
"greater\\ than=greater than\n" +
"Update=Update\n" +
"Group\\ operation\\ ID=Group operation ID\n" +
"Local=Local\n" +
"Basic\\ price=Basic price\n" +
"Select\\ discount\\ period=Select accounting period\n" +
"Select\\ parent\\ service=Select a parent service\n" +
"Sign\\ up=Sign\n" +
"Cannot\\ unload\\ plugin=Cannot unload plugin\n" +
"Callback\\ allowed=Callback is allowed\n" +
"Search=Search\n" +
"Cannot\\ load\\ plugin=Cannot load plugin\n" +
"Save\\ image=Save image\n" +
"Reseller=Reseller\n" +
"Date=Date\n" +
"false=false\n" +
"Permissions\\ granted=Permissions granted\n" +
"AP\\ expire=Period end\n" +
"Product\\ ID=Product ID\n" +
"State\\:=Province/State:\n" +
"Default=Default\n" +
"Report\\ on\\ services=Report on services\n" +
"Cards\\ pool=Cards pool\n" +
"In\\ locked\\ state=In blocked state\n" +
"Transactions\\ are\\ not\\ supported\\ by\\ the\\ database.\\ That\\ may\\ cause\\ <p>\\ data\\ loss\\ while\\ performing\\ optimization.\\ It\\ is\\ recommended\\ <p>\\ to\\ convert\\ the\\ database\\ in\\ the\\ InnoDB\\ format\\ (for\\ MySQL\\ database)\\ <p>\\ that\\ supports\\ transactions.=Transactions are not supported by the database. That may cause <p> data loss while performing optimization. It is recommended <p> to convert the database in the InnoDB format (for MySQL database) <p> that supports transactions.\n" +
"User\\ login=User login\n" +
"Is\\ key-account=Key position\n" +
"Change\\ tariff\\ plan=Change tariff plan\n" +
"Street=Street\n" +
"Optimization\\ successfully\\ passed!=Optimization successfully completed!\n" +
"Cannot\\ save\\ user=Cannot save user\n" +
"Display\\ name=Displayed name\n" +
"Closing\\ balance=Closing balance\n" +
"Periodic=Periodic service\n" +
"Contacts=Contacts\n" +
"Currency\\ parameters=Currency properties\n" +
"Table\\ of\\ charges/returns\\ for\\ individuals=Table of charges/returns for individuals\n" +
"Prepaid\\ from\\ last\\ accounting\\ period=Transferred from last accounting period\n" +
"Excise\\ included=Excise included\n" +
"Porch=Porch\n" +
"User\\ main\\ parameters=User main parameters\n" +
"Destination=Destination\n" +
"IP-Zone\\ ID=IP-Zone ID\n" +
"Operation=Operation\n" +
"Select\\ period=Select period\n" +
"TAX\\ number=ITIN\n" +
"UTM5\\ Administration\\ Interface=UTM5 Administration Interface\n" +
"Cannot\\ delete\\ item(s)=Cannot delete item(s)\n" +
"Protocol=Protocol\n" +
"Modified\\ by=Modified by\n" +
"flow\\ method=flow method\n" +
"Copy\\ prices\\ from\\ service...=Copy prices from service...\n" +
"Export=Export\n" +
"Secret=PIN code\n" +
"non\\ VPN\\ IP\\ group=non VPN IP group\n" +
"Simple=Simple\n" +
"Add\\ all\\ fields=Add all fields\n" +
"IP-zone\\ ID\\ is\\ empty=IP zone ID is empty\n" +
"Edit\\ currency=Edit currency\n" +
"Service\\ status=Service status\n" +
"Nexthop=Next router\n" +
"All\\ users\\ affected=All users\n" +
"Check=Check\n" +
"Add\\ payment\\ method=Add payment method\n" +
"Contact=Contact\n" +
"Random\\ numbers=Random numbers\n" +
"Cannot\\ save\\ details=Cannot save details\n" +
"Annual=Annual\n" +
"VAT\\ rate=VAT rate\n" +
"Grouped\\ by\\ IP\\ (old)=Grouped by IP (old)\n" +
"Blocking\\ report=Blocking report\n" +
"records\\ found=records found\n" +
"User=User\n" +
"Borders=Tariffication Borders\n" +
"Insert=Insert\n" +
"Work\\ phone=Work phone\n" +
"Execute\\ when\\ editing\\ a\\ user=Execute when editing a user\n" +
"Staff=System Users\n" +
"Subclasses=Subclasses\n" +
"Add\\ a\\ service=Add a service\n" +
"Tariffication\\ unit\\ size=Tariffication unit size\n" +
"Initialize\\ cleaning\\ of\\ unused\\ memory=Initialize cleaning of unused memory\n" +
"Min\\ start=Start: minutes\n" +
"Sign=Sign\n" +
"Prepaid=Prepaid traffic\n" +
"Cannot\\ remove!=Can't remove\n" +
"Error\\ quota\\ format=Error quota format\n" +
"Zip=ZIP code\n" +
"GROUP=Group\n" +
"Appendix=Notes: 1. Not valid w/o a stamp. 2. The first copy to a purchaser, the second to a vendor.\n" +
"Firewalls=Firewalls\n" +
"Actual\\ Address=Actual Address\n" +
"Expended\\ total=Expended total\n" +
"Email\\ invoices=Email invoices\n" +
"Wday\\ stop=End day\n" +
"NetFlow\\ error\\ records\\ since\\ last\\ reload=NetFlow error records since last reload\n" +
"Establish\\ date=Date of beginning\n" +
"Select\\ correct\\ expire\\ date=Select correct expire date.\n" +
"Available\\ FIDs=Available functions\n" +
"Comissions=Comissions\n" +
"Border\\ parameters=Border parameters\n" +
"Graph\\ color=Graph color\n" +
"Telephony\\ service\\ link\\ parameters=Telephony service link parameters\n" +
"Returned\\ total=Returned total\n" +
"Bank\\ ID=Bank ID\n" +
"Registration\\ data=Registration data\n" +
"Tariff\\ id=Tariff ID\n" +
"AS=AS\n" +
"Owner\\ name=Owner name\n" +
"End\\:\\ seconds=End: seconds\n" +
"Contract\\ number=Contract number\n" +
"field\\ is\\ invalid=field is invalid\n" +
"Pattern=Expression\n" +
"Add\\ an\\ accounting\\ period=Add an accounting period\n" +
"Technical\\ parameters=Technical parameters\n" +
"Technical\\ parameter=Technical parameter\n" +
"Effective\\ To=Active till\n" +
"Region=Region\n" +
"name=Name\n" +
"Origin\\ of\\ product=Origin of product\n" +
"Average=Average\n" +
"Once\\ service=One-time service\n" +
"Login\\ is\\ empty=Login' field is empty\n" +
"Modified\\ last\\ time\\ on=Modified last time on\n" +
"Sys\\ group\\ name\\ is\\ empty=System group name is empty\n" +
"Output\\ gigawords=Outgoing gigabytes\n" +
"Print\\ invoices\\ by\\ account=Print invoices by account\n" +
"IP\\ Group\\ parameters=IP Group parameters\n" +
"Dstport=Destination port\n" +
"Users=Users\n" +
"Is\\ allowed=Is allowed\n" +
"Cannot\\ save\\ staff=Cannot save staff\n" +
"Personal\\ manager=Personal manager\n" +
"Zone=Zone\n" +
"Calls\\ rate=Calls rate\n" +
"Account\\ ID=Account ID\n" +
"Start\\ date=Start date\n" +
"Time\\ range=Time range\n" +
"One-time\\ service\\ parameters=One-time service parameters\n" +
"Color=Color\n" +
"Plain=Plain\n" +
"NAS\\ Session=NAS Session\n" +
"Amount\\ (in\\ currency)=Amount (in currency)\n" +
"Execute\\ when\\ deleting\\ user=Execute when deleting a user\n" +
"Account\\ blocked=Account blocked\n" +
"to\\ net=to net\n" +
"OK=OK\n" +
"Default\\ currency=Default currency\n" +
"Cannot\\ save\\ card\\ user=Cannot save card user\n" +
"Following\\ period\\ step=Next period step\n" +
"No=No\n" +
"Payment\\ Method=Payment Method\n" +
"ACT_JUR_TBL=Table of charges for legal persons\n" +
"Ok=Ok\n" +
"On=On\n" +
"Telephone\\ zone=Telephone zone\n" +
"Payment\\ method\\ ID=Payment method ID\n" +
"Customer\\ representative=Manager\n" +
"Lot\\ parameters=Card parameters\n" +
"Periodic\\ service\\ charges=Periodic services\n" +
"Executive\\ managers=Executive managers\n" +
"Base\\ cost=Cost per unit\n" +
"One\\ time\\ service\\ charges=One-time services\n" +
"ID=ID\n" +
"Outgoing\\ bytes=Outgoing bytes\n" +
"Add\\ a\\ parameter=Add a parameter\n" +
"Number=Number\n" +
"IP=IP\n" +
"IP-zones=IP Zones\n" +
"Function\\ ID=Function ID\n" +
"Bytes\\ in\\ KB=Bytes in KB\n" +
"Custom=Custom\n" +
"Timed\\ payments\\ report=Burnt Payments\n" +
"Network=Network\n" +
"Credit\\ burnt=Credit burnt\n" +
"Id=Id\n" +
"Add\\ dial-up\\ item=Add dial-up item\n" +
"Group\\ ID\\ is\\ empty=Group ID is empty\n" +
"Comission=Comission\n" +
"not\\ blocked=Unblocked\n" +
"Prices\\ will\\ be\\ changed\\ according\\ to\\ the\\ given\\ formula.\\ Proceed?=Prices will be changed according to the given formula. Proceed?\n" +
"Password'\\ field\\ is\\ empty=Password' field is empty\n" +
"Accounting\\ period\\ ID=Accounting period ID\n" +
"Accounts=Accounts\n" +
"Document=Document\n" +
"annual=annual\n" +
"Link\\ blocked=Link blocked\n" +
"proto=protocol\n" +
"Password\\ confirm=Confirm password\n" +
"Date\\ of\\ creation=Date of creation\n" +
"Version\\ mismatch!=Version mismatch!\n" +
"Zone\\ ID=Zone ID\n" +
"Once\\ service\\ link\\ parameters=Service link parameters\n" +
"To=To\n" +
"Rule\\ ID=Rule ID\n" +
"Next\\ tariff\\ plan=Next tariff plan\n" +
"PIN\\ code=PIN code\n" +
"Hotspot\\ service=Hotspot service\n" +
"Dialup\\ service\\ link=Dial-up service link\n" +
"Mask\\ is\\ incorrect=Mask is incorrect\n" +
"Total\\ NetFlow\\ records=Total NetFlow records\n" +
"Total\\ cost=Total cost\n" +
"Hotspot\\ service\\ link\\ parameters=Hotspot service link parameters\n" +
"Yes,\\ but\\ don't\\ charge\\ recurrent\\ fee=Yes, but don't charge recurrent fee\n" +
"January=January\n" +
"IP\\ groups\\ table\\ is\\ empty=IP groups table is empty\n" +
"Error\\ editing\\ IP\\ Slink.\\ IP\\ duplicated=Error editing IP Slink. IP duplicated\n" +
"Receipt=Receipt\n" +
"Cannot\\ delete\\ IP\\ group= Cannot delete IP group\n" +
"Online\\ update=Online update\n" +
"DBAccess=Database Access\n" +
"Settings=Settings\n" +
"Master\\ account=Primary account\n" +
"login\\ undefined=user not defined\n" +
"IP\\ traffic=IP traffic\n" +
"End\\ Date=Expiry Date\n" +
"Reset\\ prepaid\\ units=Reset prepaid units\n" +
"Report\\ for\\ periodic\\ services=Report on periodic services\n" +
"Traffic\\ class\\ ID=Traffic class ID\n" +
"Ringdown\\ is\\ allowed=Ringdown is allowed\n" +
"Add\\ telephony\\ zone=Add telephone zone\n" +
"User\\ additional\\ parameters=Additional Parameters\n" +
"Current\\ month=Current month\n" +
"Cannot\\ get\\ card\\ users\\ list=Cannot get card users list\n" +
"Add\\ group=Add group\n" +
"NAS\\ List=Nas List\n" +
"Cannot\\ save\\ currency=Cannot save currency\n" +
"Uptime\\ from\\ last\\ reload=Uptime from last reload\n" +
"Groupped\\ by\\ hour=Groupped by hour\n" +
"Expiry\\ Date=Expiry Date\n" +
"Prepaid\\ Cards=Prepaid Cards\n" +
"Change\\ password=Change password\n" +
"Company=Company\n" +
"List\\ of\\ services\\ in\\ TP=List of services in tariff plan\n" +
"Discounts\\ per\\ week=Charges per week\n" +
"IP\\ (not\\ VPN)=IP (not VPN)\n" +
"You\\ can't\\ modify\\ already\\ used\\ tariff\\ plan=Unable to modify. Tariff plan is already in use\n" +
"Expire\\ date\\ must\\ be\\ after\\ payment\\ date=Expire date must be after payment date\n" +
"Attempt\\ to\\ add\\ one\\ more\\ quota\\ value\\ for\\ tclass=Attempt to add one more quota value for tclass\n" +
"Execute=Execute\n" +
"Save=Save\n" +
"at\\ the\\ end\\ of\\ the\\ period=at the end of the period\n" +
"Cannot\\ get\\ tariff\\ plans\\ list=Cannot get tariff plans list\n" +
"Outgoing\\ gigabytes=Outgoing gigabytes\n" +
"Sale\\ TAX\\ rate=Sale tax rate\n" +
"IP\\ zone=IP zone\n" +
"Card\\ Pools=Card Pools\n" +
"Detailed\\ traffic\\ report=Detailed Traffic\n" +
"src_as=src_as\n" +
"Variable=Variable\n" +
"equals=equal to\n" +
"Bookeeper=Bookeeper\n" +
"Seller\\ ID\\ (ITIN)=Seller ID (ITIN)\n" +
"Change\\ TP=Change TP\n" +
"Delete\\ dealer(s)?=Delete dealer(s)?\n" +
"All\\ prices\\ will\\ be\\ overwritten.\\ Proceed?=All prices will be overwritten. Proceed?\n" +
"Allowed\\ CID=Allowed CID\n" +
"Users\\ and\\ groups=Users & Groups\n" +
"Last\\ update=Last update\n" +
"Costs\\ will\\ be\\ changed\\ according\\ formula.\\ Do\\ you\\ wish\\ to\\ continue\\ ?=Prices will be changed according to the given formula. Proceed?\n" +
"Stop\\ date=Stop date\n" +
"IP-zone\\ ID=IP zone ID\n" +
"NetFlow\\ records\\ from\\ last\\ reload=NetFlow records since last reload\n" +
"Period\\ start=Period start\n" +
"Minimum=Minimum\n" +
"IP\\ telephony=IP telephony\n" +
"save\\ options=save options\n" +
"Customs\\ declaration\\ #=Customs declaration #\n" +
"Unknown\\ status=Unknown status\n" +
"Tarif\\ to=To tariff\n" +
"System\\ group=System group\n" +
"lower\\ or\\ equals=less than or equal to\n" +
"Add\\ telephony\\ service=Add telephony service\n" +
"About=About\n" +
"Enter\\ number=Enter a number\n" +
"NetFlow\\ events=Total NetFlow records\n" +
"Sum\\ total=Sum total\n" +
"Hotspot\\ service\\ link=Hotspot service link\n" +
"Yes\\ (RPR)=Yes, but decrease prepaid traffic\n" +
"Add\\ contact=Add contact\n" +
"Dial-UP=Dial-up access\n" +
"Quarterly=Quarterly\n" +
"Quotas\\ on\\ traffic\\ classes,\\ bytes=Quotas on traffic classes, bytes\n" +
"Periodic\\ service=Periodic service\n" +
"All\\ changes\\ will\\ be\\ lost.\\ Are\\ you\\ sure?=All changes will be lost. Are you sure?\n" +
"Templates=Templates\n" +
"Yes\\ (non\\ admin\\ block)=System blocking\n" +
"Name=Name\n" +
"Charge\\ ID=Charge ID\n" +
"Path=Path\n" +
"Cannot\\ create\\ contract=Cannot create contract\n" +
"Wire\\ transfer=Bank transfer\n" +
"Director=Director\n" +
"Edit\\ group=Edit group\n" +
"Traffic\\ class\\ info=Subclass info\n" +
"Edit\\ user=Edit user\n" +
"Add\\ Dial-UP\\ item=Add dial-up item\n" +
"Registration\\ Code=Registration Code\n" +
"Country=Country\n" +
"Email=email\n" +
"Constr.#=Constr.#\n" +
"Table\\ of\\ Symbols=Symbols\n" +
"Fill\\ in=Fill in\n" +
"Recieved\\ by=Recieved by\n" +
"Cash\\ through\\ dealer=Payment via dealer\n" +
"IP\\ zone\\ parameters=IP zone parameters\n" +
"Report\\ on\\ blockings=Report on blockings\n" +
"Group\\ list=List of groups\n" +
"Create\\ new\\ basic\\ service=Create new fictive service\n" +
"Dialup\\ report=Dial-up report\n" +
"Banks=Banks\n" +
"Add\\ a\\ subclass=Add a subclass\n" +
"weekly=weekly\n" +
"Web-site\\:=Web site\n" +
"Building\\ parameters=Building parameters\n" +
"Cannot\\ delete\\ currency= Cannot delete currency\n" +
"Call\\ rate=Call rate\n" +
"Act\\ templates=Act templates\n" +
"User\\ change\\ log=User Change Log\n" +
"Lot\\ ID=Pool ID\n" +
"Prefix=Prefix\n" +
"Buildings=Buildings\n" +
"and=and\n" +
"Deleting\\ a\\ user=Deleting a user\n" +
"Edit\\ dealer=Edit dealer\n" +
"Settings\\ List=Options\n" +
"Coefficient=Coefficient\n" +
"History=History\n" +
"Login\\ is\\ incorrect=Login is incorrect\n" +
"Contract=Contract\n" +
"Database\\ optimization\\ may\\ take\\ a\\ lot\\ of\\ time\\ <p>\\ and\\ should\\ be\\ performed\\ by\\ an\\ advanced\\ technical\\ specialist.=Database optimization may take a lot of time <p> and should be performed by an advanced technical specialist.\n" +
"Customer\\ tax\\ #(INN)=Individual Taxpayer ID # (ITIN)\n" +
"IP-traffic\\ service\\ parameters=IP traffic service parameters\n" +
"Prepaid\\ traffic\\ and\\ groups=Prepaid traffic and groups\n" +
"Expiration\\ date=Use before\n" +
"MAC\\ addr=MAC address\n" +
"Cannot\\ get\\ user=Cannot get user details\n" +
"no=no\n" +
"Use\\ Del\\ &\\ Add\\ instead\\ of\\ Edit=Use Add/Delete\n" +
"of=of\n" +
"Short\\ person\\ name=Short person's name\n" +
"Add\\ a\\ bank=Add a bank\n" +
"User\\ name=User name\n" +
"Add\\ NAS=Add NAS\n" +
"Edit\\ rule=Edit rule\n" +
"Traffic\\ report=Traffic\n" +
"to\\ receiver=to receiver\n" +
"Save\\ password=Save password\n" +
"User\\ id=User ID\n" +
"Comission\\ coefficient=Comission coefficient\n" +
"Print\\ selected\\ acts\\ for\\ natural\\ persons=Print selected acts for natural persons\n" +
"Stop\\ time=End\n" +
"Organization\\ name=Organization name\n" +
"Select\\ time\\ range=Select time range\n" +
"ERROR=ERROR\n" +
"higher\\ or\\ equals=greater than or equal to\n" +
"Imposed\\ transaction\\ ID=Charge ID\n" +
"Message=Message\n" +
"Card\\ user=Card user\n" +
"Swatches=Swatches\n" +
"Add\\ all\\ blocked\\ users(accounts)\\ here=Group all blocked users (accounts)\n" +
"Input\\ gigawords=Incoming gigabytes\n" +
"IP\\ zones=IP zones\n" +
"Dial-up\\ and\\ VPN\\ Report=Sessions\n" +
"dst_as=dst_as\n" +
"Source\\ port=Source port\n" +
"User\\ parameters=User parameters\n" +
"Size=Volume\n" +
"Add\\ Traffic\\ Class=Add Traffic Class\n" +
"Server\\ time\\:=Server time:\n" +
"Copyright\\ (c)\\ 2001\\ -\\ 2008\\ Examplesoft\\ Inc.=Copyright (c) 2001 - 2008 Examplesoft Inc.\n" +
"System\\ Users=System Users\n" +
"Active\\ since=Active since\n" +
"Yes=Yes\n" +
"Accounting\\ period\\ not\\ defined=Accounting period not defined\n" +
"id=id\n" +
"Cannot\\ delete\\ group= Cannot delete group\n" +
"Refresh=Refresh\n" +
"Firewall\\ Rules=Firewall Rules\n" +
"Match\\ at\\ least\\ one\\ of\\ conditions=Match at least one of conditions\n" +
"Group\\ parameters=Group parameters\n" +
"Is\\ blocked=Is blocked\n" +
"Set\\ RADIUS\\ Parameters=Set RADIUS parameters\n" +
"Add\\ time\\ range=Add time range\n" +
"Rec.\\ prep.\\ res.=Rec. prep. res.\n" +
"District=District\n" +
"Comment\\ for\\ administrator=For administrator\n" +
"Use\\ before=Use before\n" +
"Delete\\ tariff\\ link(s)?=Delete tariff link(s)?\n" +
"Add\\ a\\ tariff\\ plan=Add a tariff plan\n" +
"General\\ report=General\n" +
"Charge\\ method=Charge method\n" +
"Firewall\\ ID=Firewall ID\n" +
"Block=Block\n" +
"Initial\\ balance=Initial balance\n" +
"System\\ groups=System groups\n" +
"Reseller\\ account\\ ID=Reseller account ID\n" +
"Cannot\\ delete\\ tariff\\ plan= Cannot delete tariff plan\n" +
"Payment\\ in\\ advance=Payment in advance\n" +
"Groups\\ list=Groups list\n" +
"December=December\n" +
"to=to\n" +
"Wrong\\ ID\\ format=Wrong ID format\n" +
"Edit\\ time\\ range=Edit time range\n" +
"Editing\\ a\\ user=Editing a user\n" +
"General=General\n" +
"Dstaddr=Destination\n" +
"First\\ update=Created\n" +
"Add\\ hotspot\\ service=Add hotspot service\n" +
"Cost\\ per\\ unit=Cost per unit\n" +
"NAS\\ Session\\ ID=NAS session ID\n" +
"Seller=Seller\n" +
"input=incoming\n" +
"IP-traffic\\ service\\ link\\ parameters=IP traffic service link parameters\n" +
"Include\\ service=Attach service\n" +
"IP\\ Groups=IP Groups\n" +
"Read=Read\n" +
"Payments\\ report=Payments\n" +
"Start=Start\n" +
"IP-zone\\ parameters=IP zone parameters\n" +
"Cash\\ in\\ office=Payment in cash\n" +
"Current\\ hour=Current hour\n" +
"Exchange\\ rate=Exchange rate\n" +
"Effective\\ From=Active since\n" +
"External\\ number=External number\n" +
"Permissions\\ over\\ services=Services\n" +
"Telephone\\ number\\ parameters=Telephone number parameters\n" +
"Service\\ report=Service report\n" +
"State=Province/State\n" +
"Settlement\\ account=Settlement account\n" +
"NAS\\ Type\\ is\\ empty=NAS type is empty\n" +
"Send\\ to\\ email=Send to email\n" +
"IP\\ is\\ incorrect=IP is incorrect\n" +
"Expire\\ on=Expire on\n" +
"Print\\ selected\\ acts\\ for\\ person=Print selected acts for natural persons\n" +
"Version\\ Info=Version Info\n" +
"Direction\\ name=Direction name\n" +
"Error\\ creating\\ IP\\ Slink.\\ IP\\ duplicated=Error creating IP Slink. IP duplicated\n" +
"From\\ tariff=From tariff\n" +
"Additional\\ info=Additional info\n" +
"Firewall\\ comments=Firewall comments\n" +
"Comment=Comment\n" +
"Consignor\\ and\\ his\\ address=Consignor and his address\n" +
"August=August\n" +
"Exclude\\ service=Detach service\n" +
"Key\\ position=Key position\n" +
"Optimization\\ in\\ progress\\ ...=Optimization is in progress ...\n" +
"TClass\\ subclasses=Traffic subclasses\n" +
"Add\\ bank=Add a bank\n" +
"NAS\\ session\\ ID=NAS session ID\n" +
"New\\ one-time\\ service=New one-time service\n" +
"Report\\ time\\ range=Report for time range:\n" +
"Add\\ IP\\ traffic\\ service=Add IP traffic service\n" +
"City=City\n" +
"IP\\ traffic\\ service=IP traffic service\n" +
"All\\ blockings=All blockings\n" +
"Allowed\\ IP=Allowed IP\n" +
"Activate\\ before=Activate before\n" +
"zone\\ undefined=zone not defined\n" +
"Cannot\\ get\\ dealer=Cannot get dealer details\n" +
"Balance\\ rollover=Reset balance at the accounting period end\n" +
"Credit\\ open\\ until=Credit is open until\n" +
"Display=Display\n" +
"Tel-number\\ parameters=Telephone number parameters\n" +
"Yes,\\ but\\ decrease\\ prepaid\\ traffic,\\ don't\\ charge\\ recurrent\\ fee=Yes, but decrease prepaid traffic, don't charge recurrent fee\n" +
"Wday=Day\n" +
"Passport\\ data=Passport data\n" +
"Generate\\ act\\ with\\ default\\ template=Generate act of completed works\n" +
"Additional\\ contacts=Additional contacts\n" +
"Error\\ on\\ attaching\\ the\\ service\\ link=Error on attaching the service link\n" +
"Password\\ conf.=Confirm password\n" +
"Edit\\ contract=Edit contract\n" +
"You\\ should\\ set\\ Full\\ Name,\\ or\\ E-mail,\\ or\\ Contact=You should set Full Name, or E-mail, or Contact\n" +
"Edit=Edit\n" +
"Select\\ ringdown\\ or\\ callback\\ allowing=Select ringdown or callback allowing\n" +
"Session\\ time\\ (rounded\\ off)=Session time (rounded off)\n" +
"View\\ account-invoice=Invoice\n" +
"Cannot\\ get\\ tariff\\ plan=Cannot get tariff plan details\n" +
"Login\\ prefix=Login prefix\n" +
"IP\\ zone\\ ID=IP zone ID\n" +
"Delete\\ service\\ link(s)?=Delete service link(s)?\n" +
"Users\\ &\\ Groups=Users & Groups\n" +
"Dial-UP\\ service\\ parameters=Dial-up service parameters\n" +
"Auto\\ create\\ account=Create an account\n" +
"Link\\ service\\ by\\ default=Attach service by default\n" +
"Yes\\ (RRF)=Yes, but don't charge recurrent fee\n" +
"Create\\ invoices\\ ...=Create invoices ...\n" +
"Serial\\ ID=Serial ID\n" +
"Turn\\ on\\ Inet=Switch Internet on\n" +
"All\\ conditions=All conditions\n" +
"User\\ search\\ parameters=User search parameters\n" +
"Add\\ message=Add message\n" +
"Password=Password\n" +
"Action=Action\n" +
"Field\\:=Field:\n" +
"Card\\ users=Card Users\n" +
"Range=Range\n" +
"\"Off\"\\ rule=\"Off\" rule\n" +
"Tariff\\ Plans=Tariff Plans\n" +
"Graphic\\ Report=Graphic Report\n" +
"Provider\\ %=Percent\n" +
"Card\\ ID=Card ID\n" +
"Add\\ TSubclass=Add a subclass\n" +
"Contracts=Contracts\n" +
"Load=Load\n" +
"Avg=Average\n" +
"Payment\\ method\\ name=Payment method name\n" +
"System\\ block=System blocking\n" +
"Unset\\ all=Unselect all\n" +
"Hour\\ start=Beginning: hour\n" +
"User\\ log\\ report=User Change Log\n" +
"Tclass\\ ID=Traffic class ID\n" +
"ACT_PHYS_TBL_SUM_IN=Returned total\n" +
"Turn\\ off\\ internet\\ status=Turn Internet status off\n" +
"Legal\\ address=Legal address\n" +
"Group\\ operation\\ title=Group operation title\n" +
"Summary=Summary\n" +
"Prepaid\\ traffic=Prepaid traffic\n" +
"Value\\:=Value:\n" +
"String=String\n" +
"Cannot\\ get\\ IP\\ group=Cannot get IP group details\n" +
"All\\ price\\ list\\ in\\ current\\ service\\ will\\ be\\ overwritten\\ by\\ new\\ price\\ list.\\ Do\\ you\\ wish\\ to\\ continue\\ ?=All prices will be overwritten. Proceed?\n" +
"Account_ID=Personal account\n" +
"IP\\ zone\\ name=IP zone name\n" +
"Traffic\\ class\\ subclasses=Traffic subclasses\n" +
"Rule\\ parameters=Rule parameters\n" +
"Sum=Sum\n" +
"Next\\ hop=Next router\n" +
"One-time\\ service\\ link=One-time service link\n" +
"Class\\ not\\ defined=Class not defined\n" +
"Create\\ an\\ account=Create an account\n" +
"Build\\ version\\ mismatch!=Build version mismatch!\n" +
"Apartment=Apartment\n" +
"Payments\\ comission\\ coefficient=Payments comission coefficient\n" +
"Template=Template\n" +
"Decrease\\ prepaid\\ traffic=Decrease prepaid traffic\n" +
"Custom\\ discount\\ interval=Set number of charges\n" +
"Admin\\ block=Admin blocking\n" +
"Dealers=Dealers\n" +
"Card\\ activation=Card activation\n" +
"Remove\\ time\\ range=Remove time range\n" +
"Delete\\ user(s)?=Delete user(s)?\n" +
"Username=Login\n" +
"Payment\\ via\\ Rapida=Payment via Rapida\n" +
"Module=Module\n" +
"Copy\\ prices\\ from\\ service\\ ...=Copy prices from service ...\n" +
"Report\\ on\\ burnt\\ payments=Burnt Payments\n" +
"Currency\\ rate=Exchange rate\n" +
"IP\\ list=List of IP addresses\n" +
"NetFlow\\ error\\ records=NetFlow error records\n" +
"Short\\ name=Short name\n" +
"Register=Register\n" +
"List\\ of\\ IP\\ addresses=List of IP addresses\n" +
"Telephone\\ direction=Telephone direction\n" +
"End\\:\\ hour=End: hour\n" +
"Add\\ timerange=Add time range\n" +
"Incoming\\ bytes=Incoming bytes\n" +
"Bank\\ of\\ Consignee=Bank of recipient\n" +
"Lines\\ processed=Lines processed\n" +
"Tax=Tax sum\n" +
"Additional\\ parameters=Additional Parameters\n" +
"Gateway=Gateway\n" +
"Common\\ part=Common part\n" +
"Items\\ total=Items total\n" +
"contains=contains\n" +
"System\\ user\\ parameters=System user parameters\n" +
"ACT_PHYS_TBL_BALANCE_OUT=Balance at the period end for individuals\n" +
"Del\\ user=User deletion\n" +
"Detailed\\ Traffic\\ Report=Detailed Traffic Report\n" +
"Doc\\ for\\ user=Doc for user\n" +
"Date\\ specification\\ example=Date specification example\n" +
"Traffic\\ Report=Traffic Report\n" +
"Comment\\ for\\ user=For user\n" +
"out\\ of\\ network=out of network\n" +
"One\\ time\\ service\\ parameters=One-time service parameters\n" +
"direction\\ undefined=direction not defined\n" +
"IP-zone\\ detail=Add a subnet\n" +
"not\\ equal\\ to=not equal to\n" +
"not\\ contains=not contains\n" +
"Type=Type\n" +
"Periodic\\ type=Period type\n" +
"NAS\\ type\\ is\\ empty=NAS type is empty\n" +
"Configure\\ link=Configure link\n" +
"November=November\n" +
"Save\\ options=Save options\n" +
"Adding\\ a\\ user=Adding a user\n" +
"Set\\ tariff\\ plan\\ for\\ next\\ accounting\\ period=Set tariff plan for next accounting period\n" +
"Edit\\ template=Edit template\n" +
"Banks\\ list=Banks\n" +
"interface=interface\n" +
"daily=daily\n" +
"Sys\\ groups=System Groups\n" +
"Change\\ currency\\ rate=Change currency rate\n" +
"Remote\\ switch=Remote switch\n" +
"Visible=Visible\n" +
"Card\\ Users=Card Users\n" +
"Use\\ Add/Delete=Use Add/Delete\n" +
"Beginning=Beginning\n" +
"Add\\ zones/directions=Add zones/directions\n" +
"Group\\ name\\ is\\ empty=Group name is empty\n" +
"Messages=Messages\n" +
"Login\\ in\\ service\\ links=Logins in service links\n" +
"save\\ password=save password\n" +
"Execute\\ when\\ adding\\ user=Execute when adding a user\n" +
"Resellers=Resellers\n" +
"Clear=Clear\n" +
"ITIN=ITIN\n" +
"IP-zone\\ name=IP zone name\n" +
"New\\ group=New group\n" +
"From=From\n" +
"Monthly\\ fee=Monthly fee\n" +
"Telephony\\ service=Telephony service\n" +
"Act=Act\n" +
"Select\\ accounting\\ period=Select accounting period\n" +
"table\\ is\\ empty=table is empty\n" +
"IP\\ zone\\ ID\\ is\\ empty=IP zone ID is empty\n" +
"Correspondent\\ account=Correspondent account\n" +
"Charge\\ off=Charge method\n" +
"Directions=Directions\n" +
"Apartment\\ #=Apartment #\n" +
"Commission\\ transaction\\ ID=Transaction ID\n" +
"IP-address=IP address\n" +
"Group\\ all\\ blocked\\ users\\ (accounts)=Group all blocked users (accounts)\n" +
"Company\\ name=Company name\n" +
"Already\\ discounted=Already charged off\n" +
"Sys\\ ID=System ID\n" +
"Pool\\ info=Pool info\n" +
"Monday=Monday\n" +
"Graph=Graph\n" +
"Cannot\\ delete\\ user= Cannot delete user\n" +
"Login\\ dialog=Login dialog\n" +
"Add=Add\n" +
"User\\ is\\ blocked=User is blocked\n" +
"Charge\\ date=Charge date\n" +
"NAS\\ ID\\ is\\ empty=NAS ID is empty\n" +
"Select\\ date=Select date\n" +
"IP-Pool\\ parameters=IP pooStatisticsl parameters\n" +
"email=email\n" +
"Directions\\ included=Directions included\n" +
"Cannot\\ get\\ system\\ groups\\ list=Cannot get system groups list\n" +
"Use\\ admin\\ module=Use administrativr module to login in UTM\n" +
"Connected\\ on=Connected on\n" +
"Entire=Name\n" +
"Block\\ ID=Block ID\n" +
"Sum\\ in\\ currency=Sum in currency\n" +
"One-time\\ service=One-time service\n" +
"Year=Year\n" +
"Search\\ user=Search user\n" +
"protocol=protocol\n" +
"Quarter=Quarter\n" +
"Bank=Bank\n" +
"Owner\\ ID=Owner ID\n" +
"Sec=Sec\n" +
"Add\\ currency=Add currency\n" +
"Periodic\\ fee=Periodic fee\n" +
"Edit\\ firewall=Edit firewall\n" +
"Cannot\\ delete\\ service= Cannot delete service\n" +
"Payment\\ burn\\ date=Payment burn date\n" +
"Start\\:\\ minutes=Start: minutes\n" +
"BIN=BIN\n" +
"Info=Info\n" +
"List\\ of\\ User\\ Additional\\ Parameters=List of User Additional Parameters\n" +
"Is\\ used=Is used\n" +
"Used\\ at=Used at\n" +
"Add\\ telephone\\ zone=Add telephone zone\n" +
"Card\\ parameters=Card parameters\n" +
"Unlimited\\ account=Unlimited mode\n" +
"Optimization\\ failed!\\ Please\\ contact\\ Examplesoft\\ support\\ team!=Optimization failed! Please contact Examplesoft support team!\n" +
"Tclass\\ name=Traffic class name\n" +
"TelZones\\ list=TelZones list\n" +
"Actual\\ address=Actual address\n" +
"Effectiveness=Effectiveness\n" +
"Change\\ tarif\\ plan=Change tariff plan\n" +
"Accounting\\ period\\ (ID)=Accounting period (ID)\n" +
"AID=Account\n" +
"Add\\ a\\ building=Add a building\n" +
"Don't\\ affect\\ FW=Do not affect firewall rules\n" +
"Cannot\\ get\\ payment\\ method=Cannot get payment method details\n" +
"[empty]=[empty]\n" +
"Cannot\\ save\\ tariff\\ plan=Cannot save tariff plan\n" +
"Delete\\ from\\ group=Delete from group\n" +
"Bank\\ of\\ recipient=Bank of recipient\n" +
"February=February\n" +
"Start\\ time=Start time\n" +
"Remove\\ timerange=Remove time range\n" +
"At\\ the\\ beginning\\ of\\ the\\ period=At the beginning of the period\n" +
"Payment\\ details=Payment details\n" +
"Unknown\\ service\\ type=Unknown service type\n" +
"System\\ ID=System ID\n" +
"Is\\ linked=Is attached\n" +
"Srcport=Source port\n" +
"Connection\\ date=Connection date\n" +
"mask=mask\n" +
"Delete\\ contact(s)?=Delete contact(s)?\n" +
"Summary\\ prepaid=Summary prepaid\n" +
"Hotspot\\ service\\ parameters=Hotspot service parameters\n" +
"Print\\ receipt=Print receipt\n" +
"E-mail=E-mail\n" +
"Cards\\ pools=Cards pools\n" +
"Cannot\\ save\\ data=Cannot save data\n" +
"Date\\ of\\ sign=Date of signing\n" +
"Reseller\\ preferences=Reseller preferences\n" +
"Tariff\\ Plan=Tariff plan\n" +
"Not\\ Yet=Not yet\n" +
"Home\\ telephone=Home phone\n" +
"Acc.\\ period=Accounting period\n" +
"Cannot\\ remove\\ group(s)=Cannot remove group(s)\n" +
"User\\ blocking=User blocking\n" +
"Any=Any\n" +
"Telephone\\ Directions=Telephone Directions\n" +
"Province/State=Province/State\n" +
"Password\\ successfully\\ changed=Password successfully changed\n" +
"Attempt\\ to\\ add\\ one\\ more\\ number\\ item=Attempt to add one more number item\n" +
"Dial-up\\ service\\ link\\ parameters=Dial-up service link parameters\n" +
"Prepaid\\ limit=Accumulate no more than\n" +
"Cannot\\ load\\ group\\ info=Cannot load group info\n" +
"Service\\ type=Service type\n" +
"details=details\n" +
"Add\\ card=Add card\n" +
"ROUTER=Firewall\n" +
"KPP=Registration Code\n" +
"Remote\\ Unix=Remote Unix\n" +
"Type\\ of\\ report=Type of report\n" +
"Report\\ on\\ payments=Report on payments\n" +
"TOS=TOS\n" +
"Subnet\\ parameters=Subnet parameters\n" +
"TClasses=Traffic Classes\n" +
"NetFlow\\ errors\\ since\\ last\\ reload=NetFlow errors since last reload\n" +
"greater\\ than\\ or\\ equal\\ to=greater than or equal to\n" +
"higher=greater than\n" +
"Prepaid\\ cards=Prepaid Cards\n" +
"Email\\ notice=Send email notification\n" +
"Don't\\ save=Don't save\n" +
"Connection\\ lost=Connection lost\n" +
"Generate\\ act\\ with\\ default\\ template\\ for\\ person=Generate act on work completion for individual\n" +
"Replay=Reply\n" +
"Stop\\:\\ minutes=Stop: minutes\n" +
"number=Number\n" +
"Select\\ service=Select service\n" +
"Person's\\ tech\\ params=Technical parameters\n" +
"Filter=Filter\n" +
"List\\ of\\ services\\ in\\ tariff\\ plan=List of services in tariff plan\n" +
"Reset\\ ballance\\ at\\ the\\ accounting\\ period\\ end=Reset ballance at the accounting period end\n" +
"NAS\\ port=NAS port\n" +
"One\\ time=One-time service\n" +
"Constr\\ #=Constr #\n" +
"UTM5\\ telephony\\ disconnect\\ cause\\ graphical\\ report=Telephone disconnect cause distribution\n" +
"Select\\ color=Select color\n" +
"Expression=Expression\n" +
"Tariff=Tariff\n" +
"Apply=Apply\n" +
"Link\\ ID=Link ID\n" +
"Set\\ RADIUS\\ parameters=Set RADIUS parameters\n" +
"Cannot\\ get\\ users\\ list=Cannot get users list\n" +
"Already\\ charged\\ off=Already charged off\n" +
"Consignee\\ and\\ his\\ address=Consignee and his address\n" +
"IP\\ traffic\\ service\\ link\\ parameters=IP traffic service link parameters\n" +
"Best\\ before=Activate before\n" +
"Cannot\\ get\\ card\\ user=Cannot get card user details\n" +
"Free\\ time=Free time\n" +
"View\\ invoice=View invoice\n" +
"To\\ original\\ invoice=To original invoice\n" +
"Del\\ service=Service deletion\n" +
"Allowed\\ network=Allowed network\n" +
"Home\\ phone\\ number=Home phone number\n" +
"Incorrect\\ field=Incorrect data in the field\n" +
"Old\\ password=Old password\n" +
"Build=Build\n" +
"Primary\\ account=Primary account\n" +
"DEBUG=DEBUG\n" +
"Available\\ traffic\\ classes=Available traffic classes\n" +
"Comments=Comments\n" +
"TClass\\ name=Traffic class name\n" +
"Date\\ of\\ charge=Date of charge\n" +
"User\\ blocked=User is blocked\n" +
"MBytes=MBytes\n" +
"Cannot\\ get\\ time\\ range=Cannot get time range details\n" +
"Name\\ doesn't\\ selected=Name doesn't selected\n" +
"[unknown\\ cash\\ type]=[unknown cash type]\n" +
"Cannot\\ load\\ details=Cannot load details\n" +
"Dynamic\\ IP\\ address\\ allocation=Dynamic IP address allocation\n" +
"Telephone\\ disconnect\\ cause\\ distribution=Telephone disconnect cause distribution\n" +
"Refresh\\ every=Refresh every\n" +
"Bank\\ account=Bank account\n" +
"Subnet=Subnet\n" +
"Firewall=Firewall\n" +
"Main=Main\n" +
"Saturday=Saturday\n" +
"Payment\\ document\\ number=Payment document number\n" +
"IP\\ traffic\\ service\\ link=IP traffic service link\n" +
"This\\ option\\ is\\ not\\ supported=This option is not supported\n" +
"Add\\ prepaid=Add prepaid units (MB)\n" +
"Customer=Customer\n" +
"Yes,\\ but\\ decrease\\ prepaid\\ traffic=Yes, but decrease prepaid traffic\n" +
"Firewall\\ IP-address=Firewall IP address\n" +
"Graphical\\ reports=Graphic Report\n" +
"Incorrect\\ data\\ in\\ the\\ field=Incorrect data in the field\n" +
"Cash\\ via\\ card=Cash via card\n" +
"Unblock=Unblock\n" +
"Tariff\\ plan\\ parameters=Tariff plan parameters\n" +
"Cannot\\ clear=Cannot clear\n" +
"TAX=ITIN\n" +
"Not\\ permitted=Not permitted\n" +
"Consignee=Recipient\n" +
"TClass\\ parameters=Traffic class parameters\n" +
"Session\\ ID=Session ID\n" +
"FID\\ name=Function name\n" +
"Tuesday=Tuesday\n" +
"Hotspot=Hotspot\n" +
"Set\\ number\\ of\\ charges=Set number of charges\n" +
"Limit\\ of\\ simultaneous\\ sessions=Limit of simultaneous sessions\n" +
"Web\\ page=Web page\n" +
"incoming=incoming\n" +
"Blocks\\ report=Blocks report\n" +
"Cannot\\ save\\ IP\\ group=Cannot save IP group\n" +
"Reload=Reload\n" +
"Subclass\\ info=Subclass info\n" +
"TCPFlags=TCP flags\n" +
"Service\\ link\\ ID=Service link ID\n" +
"You\\ are\\ trying\\ to\\ add\\ a\\ new\\ fictive\\ (parent)\\ service.\\ It\\ is\\ recommended\\ to\\ create\\ tariff\\ plan\\ using\\ existing\\ fictive\\ services.=You are trying to add a new fictive (parent) service. It is recommended to create tariff plan using existing fictive services.\n" +
"Show\\ only\\ active=Show only active\n" +
"Home\\ phone=Home phone\n" +
"Use\\ discount\\ period=Use accounting period\n" +
"Error\\ creating\\ user\\:\\ Login\\ duplicated=Error creating user: Login duplicated\n" +
"Permissions\\ over\\ houses=Houses\n" +
"Tarification=Tariffication\n" +
"Invoke\\ GC=Initialize cleaning of unused memory\n" +
"Direction\\ info=Direction info\n" +
"Currency\\ ID=Currency ID\n" +
"Payment\\ through\\ Rapida=Payment via Rapida\n" +
"Not\\ blocked=Not blocked\n" +
"Traffic\\ class\\ name=Traffic class name\n" +
"Select=Select\n" +
"Country\\:=Country:\n" +
"Bank\\ transfer=Bank transfer\n" +
"Report\\ for\\ hotspot\\ services=Report on hotspot services\n" +
"Telephony\\ zones=Telephone Zones\n" +
"from=from\n" +
"Edit\\ parameter=Edit parameter\n" +
"Accumulate\\ no\\ more\\ than=Accumulate no more than\n" +
"Person's\\ ID=Passport\n" +
"Remove=Remove\n" +
"Reseller\\ Report=Reseller Report\n" +
"Cannot\\ get\\ traffic\\ class=Cannot get traffic class details\n" +
"Avialable\\ FIDs=Avialable FIDs\n" +
"Print\\ invoices=Print invoices\n" +
"Preview=Preview\n" +
"Telephone\\ directions=Telephone Directions\n" +
"User\\ additional\\ parameters\\ list=List of User Additional Parameters\n" +
"Slink\\ ID=Link ID\n" +
"User\\ identifications\\ data=User identification data\n" +
"Don't\\ charge\\ recurring\\ fee=Don't charge recurring fee\n" +
"Vat\\ rate=VAT rate\n" +
"Tariff\\ Name=Tariff name\n" +
"Payer\\:=Payer:\n" +
"Cannot\\ get\\ currency\\ list=Cannot get currency list\n" +
"Attribute=Attribute\n" +
"All\\ price\\ list\\ in\\ current\\ service\\ will\\ be\\ overwritten\\ by\\ new\\ price\\ list.\\ Do\\ you\\ wish\\ to\\ continue?=All price list in current service will be overwritten by new price list. Do you wish to continue?\n" +
"Generate\\ act\\ on\\ work\\ completion\\ for\\ individual=Generate act on work completion for individual\n" +
"System\\ group\\ name\\ is\\ empty=System group name is empty\n" +
"Prepayment\\ parameters=Prepayment parameters\n" +
"Next\\ TP\\ name=Next tariff plan\n" +
"Router\\ IP=Router IP\n" +
"Mask=Mask\n" +
"Router\\ ID=Firewall ID\n" +
"SID=Service ID\n" +
"ACT_TBL_SUM_OUT=Expended total\n" +
"Personal\\ account=Personal account\n" +
"User\\ instruction=Info Sheet\n" +
"System\\ Groups=System Groups\n" +
"System\\ group\\ name=System group name\n" +
"Use\\ existing=Use existing\n" +
"Currency\\ properties=Currency properties\n" +
"User\\ deletion=User deletion\n" +
"Mobile\\ phone=Mobile phone\n" +
"Reseller\\ parameters=Reseller parameters\n" +
"Cost\\ per\\ Megabyte=Cost per Mbyte\n" +
"Password\\ length=PIN code length\n" +
"Edit\\ telephone\\ direction=Edit telephone direction\n" +
"Other\\ settings=Other settings\n" +
"Blocked\\ item=Blocked item\n" +
"CEO=CEO\n" +
"System\\ version=System version\n" +
"Generate\\ act=Generate act\n" +
"\"On\"\\ rule=\"On\" rule\n" +
"Please\\ select\\ another\\ service=Please select another service\n" +
"ISP\\ service\\ fee=ISP service fee\n" +
"Total\\ (incl.\\ taxes)=Total (incl. taxes)\n" +
"Stopped=Stopped\n" +
"Available\\ functions=Available functions\n" +
"Add\\ setting=Add a parameter\n" +
"Logins\\ in\\ service\\ links=Logins in service links\n" +
"Table\\ of\\ charges\\ for\\ legal\\ persons=Table of charges for legal persons\n" +
"Add\\ parameter=Add parameter\n" +
"Quotas=Quotas\n" +
"Groupped\\ by\\ day=Groupped by day\n" +
"Maximum\\ timeout=Maximum timeout\n" +
"Juridical=Legal person\n" +
"Period\\ end=Period end\n" +
"equal\\ to=equal to\n" +
"Password\\ is\\ empty=Password' field is empty\n" +
"Prepaid\\ parameters=Prepayment parameters\n" +
"In\\ blocked\\ state=In case of system blocking\n" +
"Cancel=Cancel\n" +
"Find\\ now=Find now\n" +
"Bytes=Bytes\n" +
"Remote\\ Cisco=Remote Cisco\n" +
"Period\\ type=Period type\n" +
"First\\ payment\\ date=First payment date\n" +
"Grouped\\ by\\ day=Grouped by day\n" +
"next\\ hop=next router\n" +
"Report\\ for\\ time\\ range\\:=Report for time range:\n" +
"Reset=Reset\n" +
"quarterly=quarterly\n" +
"Firewall\\ parameters=Firewall parameters\n" +
"Add\\ Params=Add parameter\n" +
"Srcaddr=Source\n" +
"Starting\\ period\\ step=Starting period step\n" +
"Tariff\\ links=Tariff links\n" +
"Build.\\ #=Building #\n" +
"Syntax\\ error=Syntax error\n" +
"user\\ not\\ defined=user not defined\n" +
"Turn\\ Internet\\ off=Switch Internet off\n" +
"Function\\ name=Function name\n" +
"Telephone\\ zones=Telephone Zones\n" +
"Time=Time\n" +
"Parameter\\ properties=Parameter properties\n" +
"not\\ equals=not equal to\n" +
"Recalculate\\ recurring\\ fee=Don't charge recurring fee\n" +
"Confirem\\ new\\ password=Confirm new password\n" +
"Sum\\ total\\ (excl\\ tax)=Sum total (excl tax)\n" +
"Charges\\ total=Total (incl. taxes)\n" +
"to\\ the\\ sum\\ of=to the sum of\n" +
"Proceed=Proceed\n" +
"Please\\ save\\ current\\ service\\ and\\ try\\ again=Please save current service and try again\n" +
"Wrong\\ maximum\\ prepaid\\ traffic\\ value!=Wrong maximum prepaid traffic value!\n" +
"Timeranges=Time Ranges\n" +
"IP\\ traffic\\ service\\ parameters=IP traffic service parameters\n" +
"Subtotal=Sum total\n" +
"Dialup=Dial-up access\n" +
"LibURFA\\ Plugins=LibURFA Plugins\n" +
"Reset\\ balance\\ at\\ the\\ accounting\\ period\\ end=Reset balance at the accounting period end\n" +
"Telephone\\ numbers=Telephone numbers\n" +
"End\\ day=End day\n" +
"Reports=Reports\n" +
"Internal\\ number=Internal number\n" +
"Edit\\ Contract=Edit contract\n" +
"Login=Login\n" +
"Print\\ account-invoices=Print invoices by account\n" +
"Credit=Credit\n" +
"Licenses=Licenses\n" +
"Account=Account\n" +
"Recalculate\\ prepaid\\ resources=Decrease prepaid traffic\n" +
"Payment\\ ext\\ number\\ is\\ empty=Fill in number of payment document\n" +
"Cannot\\ get\\ groups\\ list=Cannot get groups list\n" +
"View=Preview\n" +
"Hour\\ stop=End: hour\n" +
"Notify\\ user\\ by\\ email=Notify user by email\n" +
"Off\\ rule=Off rule\n" +
"IP\\ groups=IP Groups\n" +
"Select\\ group=Select group\n" +
"Attempt\\ to\\ add\\ one\\ more\\ ip\\ /\\ mask\\ item=Attempt to add one more ip / mask item\n" +
"Cannot\\ get\\ system\\ group=Cannot get system group details\n" +
"Following\\ period\\ ID=Netxt period ID\n" +
"Start\\:\\ seconds=Start: seconds\n" +
"Value\\ for\\ substitution=Value for substitution\n" +
"Setting\\ parameters=Parameter properties\n" +
"Templates\\ of\\ documents=Document Templates\n" +
"Accounting\\ period\\ is\\ not\\ defined=Accounting period not defined\n" +
"Add\\ All\\ Fields=Add all fields\n" +
"Blocked=Blocked\n" +
"Select\\ all=Select all\n" +
"Payment=Sum\n" +
"Add\\ IP\\ group=Add IP group\n" +
"IP-traffic=IP traffic\n" +
"Expired\\ on=Expire on\n" +
"Add\\ IP\\ zone=Add IP zone\n" +
"Received=Received\n" +
"Current\\ tariff\\ plan=Current tariff plan\n" +
"Payment\\ method=Payment Method\n" +
"Add\\ permissions\\ for\\ all\\ services?=Add permissions for all services in tariff?\n" +
"Telephone\\ Zones=Telephone Zones\n" +
"Payment\\ date=Payment date\n" +
"Basis\\ price=Periodic fee\n" +
"Unlimited\\ mode=Unlimited mode\n" +
"Company\\ name\\:=Company name:\n" +
"Legal\\ Address=Legal address\n" +
"Default\\ password=Default password\n" +
"Work\\ telephone=Work phone\n" +
"Enter\\ a\\ name=Enter a name\n" +
"RADIUS=RADIUS\n" +
"Primary\\ currency=Primary currency\n" +
"Updated=Updated\n" +
"Contract\\ templates=Contract templates\n" +
"Do\\ you\\ wish\\ to\\ continue=Do you wish to continue\n" +
"Static\\ ID=Static ID\n" +
"Wednesday=Wednesday\n" +
"Bank\\ name=Bank name\n" +
"IP\\ group=IP group\n" +
"Period\\ of\\ validity=Period of validity\n" +
"code=BIN\n" +
"Postal\\ code=Postal code\n" +
"Report\\ on\\ hotspot\\ services=Report on hotspot services\n" +
"This\\ ability\\ is\\ not\\ supported=This option is not supported\n" +
"Search\\ results=Search results\n" +
"Locked=Blocked\n" +
"Sys\\ group\\ ID=System group ID\n" +
"Switch\\ Internet\\ on=Switch Internet on\n" +
"Field=Field\n" +
"Fictive\\ service\\ (only\\ for\\ tariff\\ plan)=Fictive service (only for tariff plan)\n" +
"PIN\\ code\\ length=PIN code length\n" +
"tcp\\ flags=TCP flags\n" +
"IP\\ address=IP address\n" +
"Delete\\ account(s)?=Delete account(s)?\n" +
"Parameter=Parameter\n" +
"Netxt\\ period\\ ID=Netxt period ID\n" +
"Uncheck=Uncheck\n" +
"S.P.=S.P.\n" +
"Error=Error\n" +
"Group\\ T-Classes=Groups\n" +
"Add\\ dial-up\\ service=Add dial-up service\n" +
"Position=Position\n" +
"Unknown\\ time\\ range=Unknown time range\n" +
"[unknown]=[unknown]\n" +
"Credit\\ closed=Credit is successfully closed\n" +
"Add\\ accounting\\ period=Add an accounting period\n" +
"Error\\ Mask\\ format\\:\\ =Error Mask format:\n" +
"Cannot\\ save\\ group=Cannot save group\n" +
"IP\\ zone\\ subnets=IP zone subnets\n" +
"Subnets=Subnets\n" +
"All\\ parameters\\ match=All parameters match\n" +
"Auth\\ secret=Auth secret\n" +
"Cannot\\ save\\ service=Cannot save service\n" +
"Price=Price\n" +
"Radius\\ parameters=Radius parameters\n" +
"Cannot\\ get\\ group=Cannot get group details\n" +
"Permissions\\ over\\ tariffs=Tariffs\n" +
"Del=Delete\n" +
"None=[empty]\n" +
"Terminate\\ cause=Termination cause\n" +
"Sys\\ group\\ parameters=System group parameters\n" +
"Dates\\ select=Select date\n" +
"Add\\ hotspot\\ item=Add time range\n" +
"Select\\ house=Select house\n" +
"rows\\ found=records found\n" +
"Hotspot\\ service\\ charges=Hotspot service charges\n" +
"Allowed\\ CSID=Allowed CSID\n" +
"Dial-up\\ service=Dial-up service\n" +
"Fictive\\ service=Fictive service (only for a tariff plan)\n" +
"Maximum=Accumulate no more than\n" +
"Select\\ poles=Select poles\n" +
"Passport=Passport\n" +
"TClass=Traffic class\n" +
"NetFlow\\ errors\\ from\\ last\\ reload=NetFlow error records since last reload\n" +
"Ballance=Balance\n" +
"Termination\\ cause=Termination cause\n" +
"Day=Day\n" +
"Subtotal\\ (tax\\ included)=Sum total (incl. tax)\n" +
"sec.=sec.\n" +
"Rec.\\ rec.\\ fee=Rec. rec. fee\n" +
"Attach\\ service=Attach service\n" +
"Incoming\\ gigabytes=Incoming gigabytes\n" +
"Time\\ range\\ parameters=Time range parameters\n" +
"Reseller\\ report=Reseller Report\n" +
"Daily=Daily\n" +
"Total\\ rows=Total records\n" +
"Begin\\ date=Beginning date\n" +
"Reply=Reply\n" +
"Add\\ user=Add user\n" +
"New\\ one\\ time\\ service=New one-time service\n" +
"tclass\\ undefined=Class not defined\n" +
"Telephony\\ directions=Telephone Directions\n" +
"Report\\ parameters=Report parameters\n" +
"Service\\ ID=Service ID\n" +
"Included\\ in\\ tariff\\ plan=Included in tariff plan\n" +
"All\\ blocks=All blockings\n" +
"June=June\n" +
"ZIP\\ code=ZIP code\n" +
"Bank\\ Account=Settlement account\n" +
"Pool\\ name=Pool name\n" +
"Balance\\ at\\ the\\ period\\ end\\ for\\ individuals=Balance at the period end for individuals\n" +
"Add\\ Tlink=Add Tlink\n" +
"Addressee=Addressee\n" +
"NetFlow\\ records=NetFlow records\n" +
"RADIUS\\ parameters=RADIUS parameters\n" +
"Cannot\\ get\\ data\\ list=Cannot get data list\n" +
"Actual\\ payment\\ date=Actual payment date\n" +
"Direction=Direction\n" +
"User\\ block=User blocking\n" +
"Please\\ select\\ another\\ telephony\\ service=Please select another service\n" +
"All\\ users=All users\n" +
"Cannot\\ save\\ dealer=Cannot save dealer\n" +
"Flow\\ method=Flow method\n" +
"Cannot\\ get\\ staffs\\ list=Cannot get staffs list\n" +
"Subject=Subject\n" +
"to\\ sender=to sender\n" +
"July=July\n" +
"Status\\ unknown=Unknown status\n" +
"Payment\\ document=Payment document\n" +
"Do\\ you\\ wish\\ to\\ continue\\ ?=Do you wish to continue ?\n" +
"Payment\\ draft\\ filling\\ example=Payment draft filling example\n" +
"Generate\\ date=Date of creation\n" +
"Cannot\\ delete\\ dealer= Cannot delete dealer\n" +
"Instructs\\ for\\ user=Info sheet\n" +
"Enter\\ text=Enter text\n" +
"Write\\ out\\ a\\ receipt=Write out a receipt\n" +
"Edit\\ Tlink=Edit Tlink\n" +
"Print=Print\n" +
"Generate\\ act\\ of\\ completed\\ works=Generate act of completed works\n" +
"For\\ all=For all\n" +
"Report\\ on\\ Blockings=Blockings\n" +
"Unblocked=Unblocked\n" +
"Server\\ time=Server time\n" +
"Select\\ account\\:=Select account:\n" +
"New\\ message=New message\n" +
"DID=Dealer ID\n" +
"Class\\ ID=Class ID\n" +
"Telephony\\ service\\ parameters=Telephony service parameters\n" +
"IP\\ (VPN)=IP (VPN)\n" +
"Wrong\\ prepaid\\ traffic\\ volume!=Wrong prepaid traffic volume!\n" +
"[none]=[none]\n" +
"Report\\ on\\ Services=Services\n" +
"Input\\ bytes=Incoming bytes\n" +
"Personal\\ currency\\ coefficient=Change currency rate\n" +
"Service=Service\n" +
"Reset\\ prepaid\\ traffic=Reset prepaid traffic\n" +
"NAS\\ type=NAS type\n" +
"db_ID=Bank ID\n" +
"Custom\\ duration...=Custom duration...\n" +
"Payment\\ to\\ invoice=Payment to invoice\n" +
"hours=hours\n" +
"Failed\\ to\\ change\\ password=Failed to change password\n" +
"NAS-Port=NAS port\n" +
"Amount\\ in\\ currency=Amount (in currency)\n" +
"Rows\\ processed=Lines processed\n" +
"port=port\n" +
"Number\\ is\\ empty=Number is empty\n" +
"Custom\\ duration=Custom duration\n" +
"Lines\\ after\\ optimization=Lines after optimization\n" +
"Unit=Unit\n" +
"Sent=Sent\n" +
"Close=Close\n" +
"Services\\ report=Report on Services\n" +
"Individual\\ Taxpayer\\ ID\\ #\\ (ITIN)=Individual Taxpayer ID # (ITIN)\n" +
"Zone\\ info=Zone info\n" +
"Address\\:=Address:\n" +
"UTM5=UTM5\n" +
"Group\\ id=Group ID\n" +
"Rollover\\ ballance=Rollover ballance\n" +
"Password\\ mismatch=Password mismatch\n" +
"ACT_PHYS_TBL=Table of charges/returns for individuals\n" +
"Given\\ out\\ by=Given out by\n" +
"Total=Total\n" +
"Condition\\:=Condition:\n" +
"Permissions\\ over\\ users=Users\n" +
"Edit\\ NAS=Edit NAS\n" +
"Permissions=Permissions\n" +
"Incorrect\\ payment\\ value=Incorrect payment value\n" +
"Confirm\\ password=Confirm password\n" +
"Error\\ link\\ service\\ to\\ user=Error on attaching the service link\n" +
"output=outgoing\n" +
"Currency\\ rate\\ history=Currency rate history\n" +
"Misc=Misc\n" +
"Telephone\\:=Telephone:\n" +
"Signed=Signed\n" +
"March=March\n" +
"Report\\ on\\ Payments=Payments\n" +
"Report\\ type=Report type\n" +
"Enter\\ name=Enter a name\n" +
"Error\\ ID\\ format=Wrong ID format\n" +
"Undo=Undo\n" +
"Cannot\\ get\\ accounting\\ period=Cannot get accounting period details\n" +
"IP\\ pools=IP pools\n" +
"Block\\ type=Block type\n" +
"Accounting\\ Periods=Accounting Periods\n" +
"Add\\ extra\\ parameter=Add extra parameter\n" +
"Unknown\\ service\\ status=Unknown service status\n" +
"No\\ data=No data\n" +
"Symtab=Table of Symbols\n" +
"Lot\\ info=Pool info\n" +
"Legal\\ person=Legal person\n" +
"Burn\\ date=Payment burn date\n" +
"Cost\\ per\\ item=Cost (rate) per unit\n" +
"WebPage=WebPage\n" +
"Dealer\\ comission=Dealer comission\n" +
"City\\:=City:\n" +
"Criteria=Criteria\n" +
"IP-traffic\\ service\\ charges=IP traffic\n" +
"New\\ bank=New bank\n" +
"Dial-up\\ service\\ charges=Dial-up service charges\n" +
"Traffic\\ report\\ grouped\\ by\\ IP=Traffic report grouped by IP\n" +
"Drop\\ from\\ group=Delete from group\n" +
"custom\\ duration...=custom duration...\n" +
"Tariff\\ name=Tariff name\n" +
"Card\\ number=Card number\n" +
"Acc\\ secret=Acc secret\n" +
"Next\\ period\\ step=Next period step\n" +
"ID\\ is\\ empty=ID is empty\n" +
"Items\\ in\\ all=Items total\n" +
"Beginning\\ day=Beginning day\n" +
"Match\\ all\\ conditions=Match all conditions\n" +
"Quota=Quota\n" +
"User\\ additional\\ parameter=Additional Parameter\n" +
"Rows\\ after\\ optimization=Lines after optimization\n" +
"Amount=Volume\n" +
"Select\\ position=Select position\n" +
"Send\\ invoices\\ to\\ email=Send invoices to email\n" +
"Sales\\ tax=Sales tax\n" +
"Source=Source\n" +
"Dial-up\\ access=Dial-up access\n" +
"Dial-up\\ service\\ link=Dial-up service link\n" +
"Price\\ list=Price list\n" +
"Next\\ router\\ IP=Next router\n" +
"First\\ add\\ zone/direction=Add zones/directions\n" +
"IP\\ pool\\ parameters=IP pool parameters\n" +
"Add\\ prepaid\\ units=Add prepaid units\n" +
"NAS\\ IP=NAS IP\n" +
"Add\\ service=Create service link\n" +
"IP-groups=IP Groups\n" +
"Starting\\ period\\ length=Starting period length\n" +
"NAS\\ ID=NAS IP\n" +
"Card\\ payment=Card activation\n" +
"Tax\\ sum=Tax sum\n" +
"Error\\ prepaid\\ max\\ size!=Wrong maximum prepaid traffic value!\n" +
"Traffic\\ reports=Traffic\n" +
"KPP\\ number=Reg Code\n" +
"Send\\ email\\ notification=Send email notification\n" +
"To\\ tariff=To tariff\n" +
"FID=Function ID\n" +
"Cannot\\ save\\ payment\\ method=Cannot save payment method\n" +
"Records\\ per\\ page=Records per page\n" +
"Database\\ optimization\\ can\\ take\\ lot\\ of\\ time.=Database optimization may take a lot of time <p> and should be performed by an advanced technical specialist.\n" +
"Packets=Packets\n" +
"Add\\ periodic\\ service=Add a periodic service\n" +
"Execute\\ when\\ adding\\ a\\ user=Execute when adding a user\n" +
"IP-zone\\ detail\\ parameters=Subnet parameters\n" +
"monthly=monthly\n" +
"Post\\ code=Postal code\n" +
"UTM\\ registration\\ data=Registration data\n" +
"Add\\ telephone\\ number=Add telephone number\n" +
"Created\\ by=Created by\n" +
"Add\\ telephony\\ number=Add telephone number\n" +
"Search\\ results\\ for=Search results for\n" +
"Contract\\ date=Contract date\n" +
"Duration,\\ sec.=Duration, sec.\n" +
"Cannot\\ get\\ data=Cannot get data\n" +
"Cash\\ payment=Cash payment\n" +
"true=true\n" +
"Cost\\ per\\ Mbyte=Cost per Mbyte\n" +
"LibURFA\\ plugin=LibURFA plugin\n" +
"Cannot\\ delete\\ system\\ group= Cannot delete system group\n" +
"NAS=NAS\n" +
"Delete=Delete\n" +
"Recipient=Recipient\n" +
"Select\\ bank=Select bank\n" +
"TClass\\ ID=Class ID\n" +
"Building\\ #=Building #\n" +
"Destination\\ part=Addressee\n" +
"Issued\\ on=Issued on\n" +
"Sunday=Sunday\n" +
"Confirmation=Confirmation\n" +
"More\\ info=More info\n" +
"Add\\ user\\ additional\\ parameter=Add extra parameter\n" +
"May=May\n" +
"Max=Maximum\n" +
"SLINK_ID=Link ID\n" +
"Cannot\\ get\\ service=Cannot get service details\n" +
"Cannot\\ delete\\ payment\\ method= Cannot delete payment method\n" +
"Discount\\ period\\ doesn't\\ selected=Discount period doesn't selected\n" +
"Revert=Revert\n" +
"Send\\ invoices\\ to\\ e-mail=Send invoices to email\n" +
"not\\ VPN=not VPN\n" +
"Processing\\ dates=Processing dates\n" +
"April=April\n" +
"Report\\ on\\ IP\\ traffic\\ services=Report on IP traffic services\n" +
"SysGroup\\ name=System group name\n" +
"Detach\\ service=Detach service\n" +
"Report\\ on\\ Burnt\\ Payments=Report on Burnt Payments\n" +
"Bound\\ currency=Primary currency\n" +
"IP-traffic\\ service\\ link=IP traffic service link\n" +
"Service\\ parameters=Service parameters\n" +
"UID=User ID\n" +
"Traffic\\ Classes=Traffic Classes\n" +
"Estimated=Estimated\n" +
"Date\\ of\\ beginning=Date of beginning\n" +
"date=Date\n" +
"Cannot\\ get\\ staff=Cannot get staff details\n" +
"Launch\\ utm5=Launch UTM5\n" +
"Time\\ range\\ ID=Time range ID\n" +
"Database\\ Access=Database Access\n" +
"Date\\ of\\ birth=Date of birth\n" +
"IP-group\\ parameters=IP group parameters\n" +
"Upload=Upload\n" +
"Created\\ on=Created on\n" +
"Mask\\ is\\ empty=Mask is empty\n" +
"Min=Minimum\n" +
"Hotspot\\ allowed\\ networks=Hotspot allowed networks\n" +
"Floor=Floor\n" +
"Additional\\ parameter=Additional parameter\n" +
"zone\\ not\\ defined=zone not defined\n" +
"Cannot\\ save\\ accounting\\ period=Cannot save accounting period\n" +
"Current\\ TP\\ name=Current tariff plan\n" +
"Service\\ deletion=Service deletion\n" +
"Seller\\ tax\\ #(INN)=Seller ID (ITIN)\n" +
"Source\\ part=Source\n" +
"MAC\\ address=MAC address\n" +
"Advance\\ payment=Payment in advance\n" +
"Periodic\\ service\\ link\\ parameters=Periodic service link parameters\n" +
"Can't\\ remove=Can't remove\n" +
"CRITICAL=CRITICAL\n" +
"Internet\\ off=Internet off\n" +
"Firewall\\ type=Firewall type\n" +
"Slink\\ blocked=Link blocked\n" +
"Status=Status\n" +
"Additional\\ Features=Miscellaneous\n" +
"Active\\ till=Active till\n" +
"LibURFA\\ plugins=LibURFA plugins\n" +
"Status\\ bar=Status bar\n" +
"Dial-up\\ service\\ parameters=Dial-up service parameters\n" +
"Group=Group\n" +
"Add\\ IP-zone=Add IP zone\n" +
"Version\\:=Version:\n" +
"Currency=Currency\n" +
"Group\\ ID=Group ID\n" +
"Report\\ for\\ ip-traffic\\ services=Report on IP traffic services\n" +
"Add\\ Dial-UP\\ service=Add dial-up service\n" +
"Periodic\\ service\\ link=Periodic service link\n" +
"Delete\\ direction=Delete direction\n" +
"Current\\ day=Current day\n" +
"History\\ range\\ select=Date selection\n" +
"Cannot\\ save\\ traffic\\ class=Cannot save traffic class\n" +
"Nothing\\ to\\ search=Nothing to search\n" +
"Enter\\ a\\ number=Enter a number\n" +
"System\\ group\\ parameters=System group parameters\n" +
"Expires\\ on=Expires on\n" +
"Elapsed=Elapsed\n" +
"Internet\\ status=Internet status\n" +
"Search\\ user\\ parameters=User search parameters\n" +
"Telephony\\ Report=Telephony\n" +
"This\\ function\\ is\\ not\\ supported=This function is not supported\n" +
"Export\\ in\\ PIN\\ format=Export in PIN format\n" +
"Traffic\\ subclasses=Traffic subclasses\n" +
"Cannot\\ get\\ services\\ list=Cannot get services list\n" +
"Parameters=Parameters\n" +
"Exit=Exit\n" +
"Company\\ preferences=Provider\n" +
"What=What\n" +
"NetFlow\\ records\\ since\\ last\\ reload=NetFlow records since last reload\n" +
"UTM5\\ Admin\\ Interface=UTM5 Administration Interface\n" +
"Dialup\\ and\\ VPN\\ report=Sessions\n" +
"Password\\ doesn't\\ match=Password doesn't match\n" +
"Execute\\ when=Execute when\n" +
"Tags=Tags\n" +
"One-time\\ services=One-time services\n" +
"Dialup\\ service\\ charges=Dial-up service charges\n" +
"Template\\ ID=Template ID\n" +
"Disconnect\\ cause=Disconnect cause\n" +
"Service\\ link\\ parameters=Service link parameters\n" +
"Date\\ selection=Date selection\n" +
"Admin\\ blocking=Admin blocking\n" +
"Add\\ a\\ subnet=Add a subnet\n" +
"Created=Created\n" +
"Examplesoft\\ UTM\\ Administration\\ utility=Examplesoft UTM Administration utility\n" +
"Fill=Fill in\n" +
"INFO=Info\n" +
"Cannot\\ get\\ dealers\\ list=Cannot get dealers list\n" +
"Session\\ time\\ (rounded)=Session time (rounded off)\n" +
"Block\\ period=Block period\n" +
"Infinity\\ date=Infinity date\n" +
"Quantity=Quantity\n" +
"not\\ VPN\\ ip-group=non VPN IP group\n" +
"File=File\n" +
"Cannot\\ delete\\ time\\ range= Cannot delete time range\n" +
"System\\ group\\ ID\\ is\\ empty=System group ID is empty\n" +
"Unique\\ PIN=Unique PIN\n" +
"Actual\\ date=Actual date\n" +
"Payment\\ enter\\ date=Payment enter date\n" +
"System\\ user=System user\n" +
"Cannot\\ undo\\ payment=Cannot undo payment\n" +
"Tos=Tos\n" +
"Rollback=Rollback\n" +
"Cannot\\ proceed\\ search=Cannot proceed search\n" +
"Recieved=Recieved\n" +
"Cannot\\ complete\\ operation=Cannot complete operation\n" +
"Periodic\\ cost=Periodic fee\n" +
"Time\\ costs=Time costs\n" +
"Copy=Copy\n" +
"Direction/Zone=Direction/Zone\n" +
"Formula=Formula\n" +
"Parent\\ service=Parent service\n" +
"NetFlow\\ provider=NetFlow provider\n" +
"Statistics=Statistics\n" +
"User\\ info\\ sheet=User info sheet\n" +
"New\\ invoice=New invoice\n" +
"Fictive\\ Services=Fictive Services\n" +
"Other=Other\n" +
"Firewall\\ rules\\ NEW=Firewall rules\n" +
"Firewall\\ rule\\ New=Firewall rule\n" +
"Apply\\ for=Apply for\n" +
"Execute\\ for=Execute for\n" +
"Event=Event\n" +
"Add/Edit=Add/Edit\n" +
"Charge\\ time=Charge time\n" +
"Next\\ TP\\ ID=Next TP ID\n" +
"Current\\ TP\\ ID=Current TP ID\n" +
"Add\\ permissions=Add permissions\n" +
"Link\\ to\\ dealer=Link to dealer\n" +
"Not\\ defined=Not defined\n" +
"---=---\n" +
"Don't\\ charge\\ hint=Don't charge hint\n" +
"Decrease\\ prepaid\\ traffic\\ hint=Decrease prepaid traffic hint\n" +
"Unlimited\\ mode\\ hint=Unlimited mode hint\n" +
"Don't\\ charge\\ slink\\ hint=Don't charge slink hint\n" +
"Decrease\\ prepaid\\ traffic\\ slink\\ hint=Decrease prepaid traffic slink hint\n" +
"Cancel\\ payment=Cancel payment\n" +
"" +
"Account\\ invoice=Account invoice\n" +
"" +
"Pay=Pay\n" +
"No\\ day=There is no such day in month:  \n" +
"User's\\ info\\ sheet=User's info sheet\n" +
"Tax\\ invoice=Tax invoice\n" +
"Report\\ of\\ completion\\ for\\ individual=Report of completion for individual\n" +
"Report\\ of\\ completion\\ for\\ legal\\ person=Report of completion for legal person\n" +
"" +
"Main\\ service=Main\n" +
"IP\\ traffic\\ main\\ parameters=Service parameters\n" +
"Once\\ service\\ parameters=Service parameters\n" +
"Tariffication\\ borders=Tariffication borders\n" +
"Periodic\\ service\\ parameters=Service parameters\n" +
"Hotspot\\ main\\ parameters=Service parameters\n" +
"Dialup\\ main\\ parameters=Service parameters\n" +
"Dial-up\\ main\\ parameters=Service parameters\n" +
"Telephony\\ main\\ parameters=Service parameters\n" +
"Price\\ editor=Price editor\n" +
"All\\ system\\ functions\\ available=All system functions available\n" +
"Editor=Editor\n" +
"Page\\ separator=Page separator\n" +
"Generate\\ document\\ for\\ user=Generate document for user\n" +
"Properties=Properties\n" +
"Printing\\ page=Printing page\n" +
"About\\ text=<html>Examplesoft UTM5 control center.<br>Version 2.3-beta.<br>(c) 2001-2009 Examplesoft Inc.<br><br></html>\n" +
"Initializing=Initializing\n" +
"Calling\\ core\\ function\\ 0x=Calling core function 0x\n" +
"Connecting\\ to\\ host=Connecting to host\n" +
"" +
"Accounting\\ period\\ is\\ undifined=Accounting period is undifined\n" +
"Acts\\ of\\ end\\ job=Acts of end job\n" +
"Cannot\\ add\\ traffic\\ class\\ into\\ a\\ borders\\ group\\ because\\ its\\ group\\ was\\ defined\\ explicitly=Cannot add traffic class into a borders group because its group was defined explicitly\n" +
"Comment\\ is\\ too\\ long=Comment is too long\n" +
"Current\\ TP\\ is\\ undefined=Current TP is undefined\n" +
"Dst_as=Dst AS\n" +
"Dst\\ mask=Dst mask\n" +
"Dst\\ port=Dst port\n" +
"Edit\\ accounting\\ period=Edit accounting period\n" +
"Edit\\ Dial-UP\\ item=Edit Dial-UP item\n" +
"From\\ day=From day\n" +
"From\\ hour=From hour\n" +
"From\\ minute=From minute\n" +
"From\\ second=From second\n" +
"Groupped\\ by\\ IP\\ (old)=\n" +
"Incoming=Incoming\n" +
"No\\ telephone\\ numbers\\ defined=No telephone numbers defined\n" +
"Optimize\\ tables=Optimize tables\n" +
"Outgoing=Outgoing\n" +
"Out\\ of\\ network=Source\n" +
"Payment\\ rollback=Payment rollback\n" +
"Previous\\ month=Previous month\n" +
"Print\\ seleced\\ acts\\ for\\ legal\\ person=Print seleced acts for legal person\n" +
"Print\\ seleced\\ acts\\ for\\ person=Print seleced acts for person\n" +
"Procceed=Processed\n" +
"RADIUS\\ parameter=RADIUS parameter\n" +
"Src_as=Src AS\n" +
"Src\\ mask=Src mask\n" +
"Src\\ port=Src port\n" +
"StrIntVal=StrIntVal\n" +
"Subbet=Subnet\n" +
"Template\\ type=Template type\n" +
"This\\ action\\ can\\ overwrite\\ your\\ actual\\ document\\ template\\ files\\ by\\ templates\\ from\\ DB=This action can overwrite your actual document template files by templates from DB\n" +
"This\\ functionis\\ not\\ supported=This functionis not supported\n" +
"This\\ service\\ is\\ already\\ used,\\ you\\ cant\\ remove\\ it.=This service is already used, you cant remove it.\n" +
"To\\ day=To day\n" +
"To\\ hour=To hour\n" +
"To\\ minute=To minute\n" +
"To\\ network=Destination\n" +
"To\\ second=To second\n" +
"Traffic\\ volume=Traffic volume\n" +
"Type\\ ID=Type ID\n" +
"You\\ cant\\ modify\\ already\\ used\\ service.=You cant modify already used service.\n" +
"Zone\\\\Direction=Zone\\\\Direction\n" +
"Rule=Rule\n" +
"Initialization=Initialization\n" +
"Session\\ open=Session opened\n" +
"Session\\ close=Session closed\n" +
"Session\\ updated=Session updated\n" +
"Session\\ unknown=Session unknown\n" +
"Is\\ recalculate=Don't charge recurring fee\n" +
"Is\\ prepaid=Decrease prepaid traffic\n" +
"Max\\ group=TClass from max. group\n" +
"" +
"IP\\ slink\\ error=Error while adding\\\\editing slink. Check login or IP address\n" +
"Slink\\ error=Error while adding\\\\editing slink. Check login\n" +
"" +
"Cannot\\ delete\\ service\\ id=Cannot delete service, ID:\n" +
"slinks\\ count=service links count:\n" +
"Advanced=Advanced\n" +
"Yes\\ to\\ all=Yes to all\n" +
"No\\ to\\ all=No to all\n" +
"Are\\ you\\ sure\\ you\\ want\\ to\\ add\\ it?=Are you sure you want to add it?\n" +
"Affects=This function affects other permissions.\n" +
"Are\\ you\\ sure\\ you\\ want\\ to\\ delete\\ it?=Are you sure you want to delete it?\n" +
"Reconnect=Reconnect\n" +
"Time\\ zone=Time zone\n" +
"" +
"error_out_of_memory = Error: Out of memory!\\r\\n\\r\\nIt is recommended to increase the maximal volume of memory \\r\\naccessible to the Java virtual machine. \\r\\n\\r\\nFor example, you can start UTM5 with restriction in 512 mbyte:\\r\\njava -Xmx512m -jar utm_admin.jar\n" +
"wnd_Title=Out of memory\n" +
"Maximum\\ value=Maximum\n" +
"" +
"Dial-UP\\ gr=Dialup\n" +
"IP-Traffic\\ gr=IP-Traffic\n" +
"Telephony\\ gr=Telephony\n" +
"" +
"Send\\ users=Send users\n" +
"Syncronize\\ cards=Syncronize card users\n" +
"Synconize\\ users\\ with\\ empty\\ name=Syncronize users with empty name\n" +
"Synconize\\ users\\ with\\ empty\\ inn=Syncronize users with empty ITIN\n" +
"Synconize\\ users\\ with\\ empty\\ KPP=Syncronize users with empty Reg Code\n" +
"Since=Since\n" +
"Till=Till\n" +
"Send\\ invoices=Send invoices\n" +
"Send\\ payments=Send payments\n" +
"Recieve\\ payments=Recieve payments\n" +
"" +
"1C\\ Settings=1C Settings\n" +
"1C\\ Users=1C Users\n" +
"1C\\ Invoices=1C Invoices\n" +
"1C\\ Payments=1C Payments\n" +
"1C=1C\n" +
"1C\\ Syncronized\\ Users=1C Syncronized Users\n" +
"" +
"Not\\ syncronized=Not syncronized\n" +
"Partly\\ syncronized=Partly syncronized\n" +
"Syncronized=Syncronized\n" +
"Unsyncronized=Unsyncronized\n" +
"Sent\\ to\\ 1C=Sent to 1C\n" +
"Recieved\\ from\\ 1C=Recieved from 1C\n" +
"Cards\\ count=Cards count\n" +
"" +
"Current=Do not change\n" +
"No\\ period=Delete link\n" +
"" +
"House=House\n" +
"" +
"1C\\ Status=1C Status\n" +
"Last\\ sync\\ date=Last sync date\n" +
"" +
"Never\\ expired=Never expired\n" +
"Unlimited\\ warning=Warning! \\nAll charges for user \\nwill provide with zero cost. \\nEnable?\n" +
"Choose\\ parent\\ service=Choose parent service\n" +
"" +
"Sessions=Sessions\n" +
"SocketConnection=SocketConnection\n" +
"Stream=Stream\n" +
"URFA=URFA\n" +
"Features\\ list=Limits\n" +
"License=License\n" +
"Don't\\ delete=Don't delete\n" +
"System=System\n" +
"CORE\\ MODULE=UTM Core\n" +
"RADIUS\\ MODULE=VPN/Dial-Up Module\n" +
"TEL\\ MODULE=Telephony module\n" +
"HOTSPOT\\ MODULE=Hotspot module\n" +
"DYNASHAPE\\ MODULE=DynaShape module\n" +
"URFACLIENT\\ MODULE=URFA Client\n" +
"DEALER\\ MODULE=Dealer's interface\n" +
"1C\\ MODULE=1C module\n" +
"" +
"User\\ groups=Groups\n" +
"" +
"Current\\ TZ\\:=Current TZ:\n" +
"Current\\ TZ\\:\\ Server=Current TZ: Server\n" +
"Server\\ time\\ zone=Server time zone\n" +
"" +
"Feature=Feature\n" +
"" +
"Undefined=Undefined\n" +
"" +
"Need\\ update=Enable update\n" +
"New\\ version=New version build (number)  \n" +
"URL=URL\n" +
"Show\\ errors\\ to\\ user=Show errors to user\n" +
"Send\\ errors\\ to\\ admin=Send error reports to admin\n" +
"All\\ tabs=All tabs\n" +
"Tray\\ settings=Tray settings\n" +
"Update\\ info=Update info\n" +
"Tab\\ visibility\\ info=Select tabs that should appear in Tray\n" +
"Select\\ available\\ reports=Select available reports\n" +
"" +
"Frames=Frames - select one to move to top\n" +
"Processes=Processes - select one to cancel\n" +
"" +
"Additional\\ parameter\\ warning=Additional parameter can be used and deleting may cause data lost. \\nAre yopu sure?\n" +
"Ballance\\ +\\ Credit=Ballance + Credit\n" +
"Card\\ use\\ date=Card is expired\n" +
"Search\\ parameters=Search parameters\n" +
"Stop=Stop\n" +
"" +
"Admin=Admin\n" +
"Do\\ not\\ use=Do not use\n" +
"" +
"Card\\ clear\\ warning=All selected card users will be deleted. Are you sure?\n" +
"Cancel\\ printing=Cancel printing\n" +
"" +
"Admin\\ tray=Administative interface\n" +
"Dealer\\ tray=Dealer interface\n" +
"" +
"Row\\ count=Row count\n" +
"" +
"Dynamic\\ shaping=Dynamic shaping\n" +
"Apply\\ to\\ VPN\\ IP=Apply to VPN IP\n" +
"Apply\\ to\\ non-VPN\\ IP=Apply to non-VPN IP\n" +
"Shaping=Shaping\n" +
"Add\\ border=Add border\n" +
"Remove\\ border=Remove border\n" +
"Browse...=Browse...\n" +
"Telephone\\ zones\\ and\\ directions=Telephone zones and directions\n" +
"" +
"Internet\\ \"On\"=Internet \"On\"\n" +
"Internet\\ \"Off\"=Internet \"Off\"\n" +
"Dialup\\ link\\ added=Dialup link added\n" +
"Dialup\\ link\\ modified=Dialup link modified\n" +
"Dialup\\ link\\ deleted=Dialup link deleted\n" +
"Block\\ type\\ changed=Block type changed\n" +
"User\\ added=User added\n" +
"User\\ modified=User modified\n" +
"User\\ deleted=User deleted\n" +
"Tech\\ parameter\\ added=Tech parameter added\n" +
"Tech\\ parameter\\ modified=Tech parameter modified\n" +
"Tech\\ parameter\\ deleted=Tech parameter deleted\n" +
"IP-traffic\\ link\\ added=IP-traffic link added\n" +
"IP-traffic\\ link\\ modified=IP-traffic link modified\n" +
"IP-traffic\\ link\\ deleted=IP-traffic link deleted\n" +
"Raw\\ traffic\\ file\\ closed=Raw traffic file closed\n" +
"Log\\ file\\ closed=Log file closed\n" +
"Hotspot\\ enabled=Hotspot enabled\n" +
"Hotspot\\ disabled=Hotspot disabled\n" +
"Session\\ opened=Session opened\n" +
"Session\\ closed=Session closed\n" +
"Shortcut=Shortcut\n" +
"No\\ group=No group\n" +
"" +
"Time\\ of\\ charge=Time of charge\n" +
"Actual\\ payment\\ time=Actual payment time\n" +
"Time\\ of\\ payment=Time of payment\n" +
"Invoice\\ number=Invoice number\n" +
"Values\\ must\\ be\\ greater\\ then\\ 0=Values must be greater then 0\n" +
"" +
"Warning=Warning\n" +
"Shortcuts=Shortcuts\n" +
"Tab\\ name=Tab name\n" +
"Shortcut\\ used=is already used for tab\n" +
"Duplicate\\ shortcut=Delete old shortcut?\n" +
"Main\\ window=Main window\n" +
"Outgoing\\ shaping=Outgoing\n" +
"Incoming\\ shaping=Incoming\n" +
"" +
"@DP_BEGIN@=Beginning of accounting period\n" +
"@DP_END@=End of accounting period\n" +
"@INVC_PERIOD_START@=Starting of period\n" +
"@INVC_PERIOD_END@=Ending of period\n" +
"@INVC_ACCOUNT_ID@=Account ID\n" +
"@INVC_BALANCE_ON_SET@=Balance on set\n" +
"@ARREARAGE@=Arrearage\n" +
"@INVC_USER_PERS_COEF@=User personal coefficient\n" +
"@INVC_SUBTOTAL_ARR@=Subtotal arrearage\n" +
"@INVC_TOTAL_STR@=Total sum\n" +
"@INVC_TOTAL_ARR@=Total arrearage\n" +
"@INVC_CURR_RATE@=Currency rate\n" +
"@INVC_CURR_ID@=Currency ID\n" +
"@INVC_ROW_COUNT@=Row count\n" +
"@INVC_CURR_BRIEF_NAME@=Currency brief name\n" +
"@INVC_CURR_FULL_NAME@=Currency full name\n" +
"" +
"Hotspot\\ Sessions=Hotspot Sessions\n" +
"" +
"Set\\ bandwidth\\ limit\\ (incoming)=Set bandwidth limit (incoming)\n" +
"Edit\\ bandwidth\\ limit\\ (incoming)=Edit bandwidth limit (incoming)\n" +
"Delete\\ bandwidth\\ limit\\ (incoming)=Delete bandwidth limit (incoming)\n" +
"" +
"Set\\ bandwidth\\ limit\\ (outgoing)=Set bandwidth limit (outgoing)\n" +
"Edit\\ bandwidth\\ limit\\ (outgoing)=Edit bandwidth limit (outgoing)\n" +
"Delete\\ bandwidth\\ limit\\ (outgoing)=Delete bandwidth limit (outgoing)\n" +
"" +
"Web\\ session\\ ID=Web session ID\n" +
"DHS\\ session\\ ID=UTM5 session ID\n" +
"" +
"Cashier=Cashier\n" +
"Cashier\\ interface=Cashier interface\n" +
"Add\\ payment=Add payment\n" +
"User\\ not\\ found=User not found\n" +
"" +
"Account\\ ID\\ format\\ is\\ incorect=Account ID format is incorect\n" +
"Urfa\\ error=Urfa error\n" +
"Cannot\\ load\\ currency\\ list=Cannot load currency list\n" +
"Amount\\ format\\ is\\ incorect=Amount format is incorect\n" +
"Login\\ error=Login error. \\nVerify server name and port, \\nlogin and password.\n" +
"" +
"Payment\\ successful=Payment successful\n" +
"" +
"Base=Base functions\n" +
"" +
"All=All\n" +
"" +
"IN_BANDWIDTH_BITS=Incoming bandwidth limit (bit/s)\n" +
"IN_BANDWIDTH_KBITS=Incoming bandwidth limit (Kbit/s)\n" +
"IN_BANDWIDTH_MBITS=Incoming bandwidth limit (Mbit/s)\n" +
"" +
"OUT_BANDWIDTH_BITS=Outgoing bandwidth limit (bit/s)\n" +
"OUT_BANDWIDTH_KBITS=Outgoing bandwidth limit (Kbit/s)\n" +
"OUT_BANDWIDTH_MBITS=Outgoing bandwidth limit (Mbit/s)\n" +
"" +
"Build\\ time\\:=Build time:\n" +
"Build\\ version\\:=Build version:\n";
		// Holds the translations one per line, in exactly the same order as the source table. The
		// pairing depends only on position, so inserting, removing or reordering one line here
		// moves every later key onto the wrong text. The bare "\n" entry is the empty translation
		// that pairs with Groupped\ by\ IP\ (old)=, whose English value is also empty. Leading
		// spaces on some lines, and sequences such as \\ R \\ n, are printed after '=' exactly as
		// written, backslashes included.
		String dest = "Période de validité\n" +
"Exécuter lorsque la suppression d'un utilisateur\n" +
"Modifier les services\n" +
"Optimisation avec succès!\n" +
"Pour cent\n" +
"Réseau\n" +
"Numéro ICQ\n" +
"Plan tarifaire\n" +
"Nouvelle paiement\n" +
"Le crédit est bien fermé\n" +
"Fin\n" +
"Lien vers le service de téléphonie\n" +
"Block changer la règle\n" +
"Tarif plan historique\n" +
"Sortantes octets\n" +
"Vente du taux d'imposition\n" +
"Protocole\n" +
"Time nom de plage\n" +
"Paramètres\n" +
"Limite de sessions simultanées\n" +
"Turn off Internet statut\n" +
"Date spécification exemple\n" +
"Mois\n" +
"Groupe illégal format\n" +
"Ajouter la zone\n" +
"Est joint\n" +
"Le crédit est ouverte jusqu'à\n" +
"Ajouter un service de périodiques\n" +
"Début de la période\n" +
"Impossible de modifier. Plan tarifaire est déjà en cours d'utilisation\n" +
"Illegal coût format\n" +
"UTM5 serveur\n" +
"Impossible d'obtenir la monnaie d'informations\n" +
"Encryption\n" +
"Le service est utilisé. Seules les données ne sont pas associés avec la tarification a été modifiée.\n" +
"Groupe ID\n" +
"Payé\n" +
"Import\n" +
"Impossible d'obtenir la liste des groupes IP\n" +
"Ajouter une règle\n" +
"En règle\n" +
"Montant total (TTC)\n" +
"Total records\n" +
"Ajouter un groupe de propriété intellectuelle\n" +
"Gestionnaire\n" +
"Jours\n" +
"Vendredi\n" +
"Sauter\n" +
"Nouveau\n" +
"Notes: 1. Non valide w / o d'un cachet. 2. Le premier exemplaire à un acheteur, le second à un fournisseur.\n" +
"Envoyer des factures par e-mail\n" +
"Tarification\n" +
"Tarif\n" +
"Fiche d'information\n" +
"moins de\n" +
"D'ensemble des progrès\n" +
"Bâtiment\n" +
"Modifier la direction de téléphone\n" +
"Maximum timeout\n" +
"Liste des services\n" +
"NAS liste\n" +
"Date de la signature de\n" +
"Ne pas affecter les règles de pare-feu\n" +
"Joindre par défaut\n" +
"Tlink ID\n" +
"Rapport périodique sur les services\n" +
"Exécuter un utilisateur lors de l'édition\n" +
"Taux d'imposition\n" +
"Règles de pare-feu\n" +
"Pare-feu de l'adresse IP\n" +
"Ajouter un coût d'un appel\n" +
"Actes\n" +
"Ringdown est autorisé\n" +
"Ne changez pas de frais récurrents\n" +
"Services communs\n" +
"IP Pools\n" +
"Paiements\n" +
"Groupe de paramètres IP\n" +
"Adresse\n" +
"Custom durée, sec.\n" +
"Ne peut pas mettre de temps\n" +
"Valeur de remplacement\n" +
"Utiliser avant\n" +
"Login champ est vide\n" +
"Mot de passe généré\n" +
"Ajouter tech paramètre\n" +
"Envoi de factures\n" +
"Total de l'impôt\n" +
"Sélectionner l'ensemble des\n" +
"NetFlow records depuis la dernière recharge\n" +
"Désélectionner tout\n" +
"Système de blocage\n" +
"Modèles de documents\n" +
"Tourner à Internet sur le statut\n" +
"Période de comptabilisation des paramètres\n" +
"Hebdomadaire\n" +
"Système ne peut pas mettre de groupe\n" +
"Plans tarifaires pour les périodes comptables\n" +
"Hôte: port\n" +
"Tarif plan historique\n" +
"Abréviation\n" +
"Regroupés par heure\n" +
"Reg Code\n" +
"Les quotas sur le trafic des classes, octets\n" +
"Groupes\n" +
"Aider\n" +
"Rappel est autorisé\n" +
"User ID\n" +
"Caractéristiques supplémentaires\n" +
"Profil\n" +
"Joindre le service par défaut\n" +
"Système de groupe ID est vide\n" +
"hors réseau\n" +
"De tarifaires\n" +
"Dial-up et VPN rapport\n" +
"Téléphonie\n" +
"Jeudi\n" +
"Page\n" +
"Octobre\n" +
"Limite de bande passante\n" +
"Classes de trafic\n" +
"Remplir le document de paiement\n" +
"  Impossible de supprimer le trafic de la classe\n" +
"Port\n" +
"IP Pools\n" +
"Wrong payé le volume de trafic!\n" +
"Position Nom\n" +
"Paiement en espèces\n" +
"Fournisseur de\n" +
"Est prévu\n" +
"Facture\n" +
"Web site\n" +
"Polonais\n" +
"  Impossible de supprimer le personnel\n" +
"Payé\n" +
"Les transactions ne sont pas soutenues par la base de données. Cette <p> mai cause des pertes de données lors de l'exécution d'optimisation. Il est recommandé <p> de convertir la base de données InnoDB dans le format (pour les bases de données MySQL) qui soutient <p> transactions.\n" +
"Reçu par\n" +
"Volume\n" +
"Nouveau compte\n" +
"Cartes activé\n" +
"Regroupés par mois\n" +
"Etes-vous sûr?\n" +
"Choisissez un parent service\n" +
"Optimisation échoué! S'il vous plaît contacter l'équipe de soutien Examplesoft!\n" +
"Générer\n" +
"Durée, sec.\n" +
"L'optimisation est en cours ...\n" +
"Fin: seconde\n" +
"IP piscine\n" +
"Montant total (HT)\n" +
"Version Info\n" +
"La méthode de paiement des paramètres\n" +
"Nom complet\n" +
"Impossible d'obtenir la liste des méthodes de paiement\n" +
"Valeur\n" +
"Trafic de classe\n" +
"Administrateur\n" +
"Bassin\n" +
"La téléphonie IP\n" +
"Ajouter un plan tarifaire\n" +
"Interface\n" +
"Le tableau est vide\n" +
"direction non défini\n" +
"Le service est utilisé. Seules les données ne sont pas associés avec la tarification a été modifiée.\n" +
"Nom du service\n" +
"Durée\n" +
"à la somme de\n" +
"Impossible de charger les paramètres de rayon\n" +
"Taux\n" +
"Description\n" +
"L'allocation des adresses IP dynamiques\n" +
"Marchand\n" +
"Nettoyage\n" +
"Facture\n" +
"Périodique services\n" +
"La tarification des frontières\n" +
"Ajouter la carte\n" +
"Frais par semaine\n" +
"Feuille d'information\n" +
"sortant\n" +
"# 1 Application des règles de maintien de journal pour la comptabilisation des factures reçues et établi, à l'achat et la vente de livres lors du calcul de la taxe de vente\n" +
"Une fois le service de lien\n" +
"Destination port\n" +
"Personne de contacts\n" +
"Zone sous-réseaux IP\n" +
"Dernière date de paiement\n" +
"Ajouter la direction\n" +
"Imprimer, sélectionnez les actes de personne morale\n" +
"Uptime\n" +
"Version 5.0.\n" +
"  Impossible de supprimer le période comptable\n" +
"Modifier les paramètres\n" +
"Carte de Piscines\n" +
"Time Cuisinières\n" +
"Refresh\n" +
"Nettoyage\n" +
"Paiement par concessionnaire\n" +
"Vous essayez d'ajouter une nouvelle fictive (parent) service. Il est recommandé de créer de plan tarifaire en utilisant les services fictive.\n" +
"prochain routeur\n" +
"Nouveau mot de passe\n" +
"Impossible d'obtenir la liste gammes de temps\n" +
"Rapport sur les blocages\n" +
"Fin\n" +
"Date de naissance\n" +
"Imprimer la réception\n" +
"à déposer\n" +
"Suivant routeur\n" +
"Firewalls\n" +
"Ajouter une règle\n" +
"Transféré du dernier exercice comptable\n" +
"Coût\n" +
"Les opérations du Groupe\n" +
"Au moins une condition\n" +
"Building ID\n" +
"au début de la période\n" +
"Stop: minutes\n" +
"Groupped par mois\n" +
"Modifier zone téléphonique\n" +
"Started\n" +
"General\n" +
"À partir de\n" +
"Système de blocage\n" +
"Créer un nouveau service fictive\n" +
"Ajouter un bâtiment\n" +
"Date de paiement\n" +
"Période comptable\n" +
"Début jours\n" +
"Ajouter tech paramètre\n" +
"moins de\n" +
"Système de groupe ID\n" +
"Dial-up service lien paramètres\n" +
"Modifier ...\n" +
"Qui\n" +
"Mis à jour le\n" +
"Regroupés par IP\n" +
"Date de paiement\n" +
"Nom est vide\n" +
"Mensuel\n" +
"Période\n" +
"Service links\n" +
"Début: seconde\n" +
"Détails\n" +
"Abrégé le nom de la personne\n" +
"COMPTE-FACTURE\n" +
"Date de la charge\n" +
"Méthodes de Paiement\n" +
"Hors tension\n" +
"Lien ID\n" +
"Dial-up rapport\n" +
"Appartement\n" +
"Tarif ID\n" +
"Pas encore\n" +
"Supplémentaires\n" +
"Supprimez tous les services de première\n" +
"Statistique\n" +
"Calling Station\n" +
"Firewall règle\n" +
"Province / État:\n" +
"Somme\n" +
"Changer\n" +
"Acc #\n" +
"Border\n" +
"Fictif de service (seulement pour un plan tarifaire)\n" +
"Périodes\n" +
"Date de début\n" +
"Sélectionnez propriétaire\n" +
"net\n" +
"Tous les paramètres correspondent à\n" +
"Paiement par exemple le projet de remplissage\n" +
"Services\n" +
"Suppression de la direction\n" +
"Durée\n" +
"Groupe de l'exploitation\n" +
"Téléphonie numéros\n" +
"Modifier contact\n" +
"durée de la coutume ...\n" +
"Oui, mais baisse du trafic prépayé, ne facturent pas des frais récurrents\n" +
"De base compte\n" +
"Switch sur Internet\n" +
"De paiement le numéro de document\n" +
"Factures\n" +
"Tarif lien ID\n" +
"Groupped par IP\n" +
"  Ne peut pas supprimer la carte d'utilisateur\n" +
"Connexion date\n" +
"Pool ID\n" +
"# 1 Application des règles de maintien de journal pour la comptabilisation des factures reçues et établi, à l'achat et la vente de livres lors du calcul de la taxe de vente\n" +
"Credit brûlé\n" +
"Téléphone mobile\n" +
"Utiliser par défaut\n" +
"Modifier plan tarifaire\n" +
"Utilisateurs par page\n" +
"Liste des groupes\n" +
"Dialer commission\n" +
"Optimisation\n" +
"Suivant période comptable\n" +
"Générer agir sur les travaux d'achèvement\n" +
"Téléphone\n" +
"Modifier le compte\n" +
"[Aucun]\n" +
"Téléphonie\n" +
"Modifier banque\n" +
"Pour l'administrateur\n" +
"Inclus dans le plan tarifaire\n" +
"Paramètres de la classe de trafic\n" +
"TCP flags\n" +
"IP Groupes\n" +
"Illegal id format\n" +
"Transaction ID\n" +
"Ajouter un service de trafic IP\n" +
"Ajouter au groupe\n" +
"Facture\n" +
"Le trafic local politique\n" +
"NAS paramètres\n" +
"Comptable\n" +
"Corr #\n" +
"Téléphonie numéros de la table est vide\n" +
"Adresse légale\n" +
"Identification de l'utilisateur des données\n" +
"Modifier les coûts\n" +
"Paramètres d'utilisation du système\n" +
"LibURFA Plugins\n" +
"Générer agir sur les travaux d'achèvement\n" +
"Vendeur\n" +
"Stop date\n" +
"Coût par heure\n" +
"Ajouter la classe de trafic\n" +
"Modifier zone téléphonique\n" +
"NetFlow erreur records\n" +
"Impossible de mettre à jour les données\n" +
"Commit\n" +
"Send to email\n" +
"Septembre\n" +
"Intervalle\n" +
"Début: heures\n" +
"Non VPN IP du groupe\n" +
"Appelé station\n" +
"Table de symboles\n" +
"Le nom est incorrect\n" +
"Nom du groupe\n" +
"Liste des services\n" +
"Les coûts Mbyte\n" +
"Langue\n" +
"Type NAS\n" +
"les deux\n" +
"Zones IP\n" +
"Impossible d'obtenir la liste des périodes comptables\n" +
"Impossible d'obtenir la liste des classes de trafic\n" +
"inférieur ou égal à\n" +
"Version\n" +
"Balance\n" +
"Décharger\n" +
"Nom affiché\n" +
"Nom complet\n" +
"Tourner à Internet sur le statut\n" +
"Ne pouvez pas ajouter de nouveau groupe\n" +
"Entrée\n" +
"Match au moins une des conditions\n" +
"À la fin de la période\n" +
"Coût (taux) par unité\n" +
"Prix éditeur ...\n" +
"Port\n" +
"de plus de\n" +
"Mettre à jour\n" +
"ID Group opération\n" +
"Local\n" +
"Prix de base\n" +
"Sélectionnez période comptable\n" +
"Choisissez un parent service\n" +
"S'inscrire\n" +
"Ne peut pas décharger plugin\n" +
"Rappel est autorisé\n" +
"Recherche\n" +
"Impossible de charger le plugin\n" +
"Enregistrer l'image\n" +
"Revendeur\n" +
"Date\n" +
"faux\n" +
"Autorisations accordées\n" +
"La fin de la période\n" +
"Product ID\n" +
"Province / État:\n" +
"Défaut\n" +
"Rapport sur les services\n" +
"Cartes de piscine\n" +
"En état bloqué\n" +
"Les transactions ne sont pas soutenues par la base de données. Cette <p> mai cause des pertes de données lors de l'exécution d'optimisation. Il est recommandé <p> de convertir la base de données InnoDB dans le format (pour les bases de données MySQL) qui soutient <p> transactions.\n" +
"User login\n" +
"Position clé\n" +
"Changement plan tarifaire\n" +
"Street\n" +
"Optimisation avec succès!\n" +
"Impossible de mettre l'utilisateur\n" +
"Nom affiché\n" +
"Solde de clôture\n" +
"Périodique service\n" +
"Contacts\n" +
"Monnaie propriétés\n" +
"Tableau des charges / rendement pour les particuliers\n" +
"Transféré du dernier exercice comptable\n" +
"Accise inclus\n" +
"Porche\n" +
"Principaux paramètres de l'utilisateur\n" +
"Destination\n" +
"IP-Zone ID\n" +
"Opération\n" +
"Sélectionnez la période\n" +
"ITIN\n" +
"UTM5 Interface d'administration\n" +
"Impossible de supprimer le point (s)\n" +
"Protocole\n" +
"Mis à jour par\n" +
"méthode des flux\n" +
"Copiez le prix des services ...\n" +
"Export\n" +
"Code PIN\n" +
"non VPN IP du groupe\n" +
"Simple\n" +
"Ajouter tous les domaines\n" +
"IP ID de zone est vide\n" +
"Modifier monnaie\n" +
"Statut du service\n" +
"Suivant routeur\n" +
"Tous les utilisateurs\n" +
"Vérifier\n" +
"Ajouter la méthode de paiement\n" +
"Contact\n" +
"Nombres aléatoires\n" +
"Ne peut pas enregistrer les détails\n" +
"Annuel\n" +
"Taux de TVA\n" +
"Regroupés par IP (ancien)\n" +
"Blocage de rapport\n" +
"trouvées\n" +
"Utilisateur\n" +
"La tarification des frontières\n" +
"Insérer\n" +
"De téléphone au travail\n" +
"Exécuter un utilisateur lors de l'édition\n" +
"Les utilisateurs du système\n" +
"Sous-classes\n" +
"Ajouter un service\n" +
"Taille de l'unité de tarification\n" +
"Initialiser le nettoyage de la mémoire inutilisée\n" +
"Début: minutes\n" +
"S'inscrire\n" +
"Prepaid trafic\n" +
"Impossible de supprimer\n" +
"Erreur de format de quotas\n" +
"ZIP code\n" +
"Groupe\n" +
"Notes: 1. Non valide w / o d'un cachet. 2. Le premier exemplaire à un acheteur, le second à un fournisseur.\n" +
"Firewalls\n" +
"Adresse actuelle\n" +
"Dépensés total\n" +
"Envoi de factures\n" +
"Fin jours\n" +
"NetFlow erreur records depuis la dernière recharge\n" +
"Date de début\n" +
"Sélectionnez le expirer date.\n" +
"Fonctions disponibles\n" +
"Commissions\n" +
"Paramètres de la frontière\n" +
"Graphique couleur\n" +
"Lien vers le service de téléphonie paramètres\n" +
"Renvoyé total\n" +
"Banque ID\n" +
"L'enregistrement des données\n" +
"Tarif ID\n" +
"AS\n" +
"Nom du propriétaire\n" +
"Fin: seconde\n" +
"Numéro du contrat\n" +
"champ est invalide\n" +
"Expression\n" +
"Ajouter une période comptable\n" +
"Les paramètres techniques\n" +
"Paramètres techniques\n" +
"Active à\n" +
"Région\n" +
"Nom\n" +
"Origine du produit\n" +
"Moyenne\n" +
"Un service à temps\n" +
"Login champ est vide\n" +
"Dernière mise à jour de temps à\n" +
"Système de nom de groupe est vide\n" +
"Sortantes gigaoctets\n" +
"Imprimer des factures par compte\n" +
"Groupe de paramètres IP\n" +
"Destination port\n" +
"Utilisateurs\n" +
"Est autorisé\n" +
"Impossible de mettre du personnel\n" +
"Personal manager\n" +
"Zone\n" +
"Appels taux\n" +
"ID de compte\n" +
"Date de début\n" +
"Temps de gamme\n" +
"Une fois les paramètres de service\n" +
"Color\n" +
"Plain\n" +
"NAS session\n" +
"Montant (en monnaie)\n" +
"Exécuter lorsque la suppression d'un utilisateur\n" +
"Compte bloqué\n" +
"net\n" +
"OK\n" +
"Devise par défaut\n" +
"Ne peut pas enregistrer de carte de l'utilisateur\n" +
"Prochaine période de l'étape\n" +
"Non\n" +
"Mode de paiement\n" +
"Tableau des charges pour les personnes morales\n" +
"D'accord\n" +
"Sur\n" +
"Téléphone zone\n" +
"La méthode de paiement ID\n" +
"Gestionnaire\n" +
"Paramètres de la carte\n" +
"Périodique services\n" +
"Cadres dirigeants\n" +
"Coût par unité\n" +
"Une fois les services\n" +
"ID\n" +
"Sortantes octets\n" +
"Ajouter un paramètre\n" +
"Nombre\n" +
"IP\n" +
"Zones IP\n" +
"Fonction ID\n" +
"Octets de KB\n" +
"Personnalisé\n" +
"Burnt paiements\n" +
"Réseau\n" +
"Credit brûlé\n" +
"Id\n" +
"Ajouter dial-up point\n" +
"ID Group est vide\n" +
"Commission\n" +
"Unblocked\n" +
"Le prix sera modifié en fonction de la formule donnée. Continuer?\n" +
"Mot de passe 'champ est vide\n" +
"Période comptable ID\n" +
"Comptes\n" +
"Document\n" +
"annuel\n" +
"Lien bloqué\n" +
"protocole\n" +
"Confirmer le mot de passe\n" +
"Date de création\n" +
"Version décalage!\n" +
"Zone ID\n" +
"Service lien paramètres\n" +
"À\n" +
"Article ID\n" +
"Suivant plan tarifaire\n" +
"Code PIN\n" +
"Hotspot\n" +
"Dial-up Lien\n" +
"Masque est incorrect\n" +
"Total records NetFlow\n" +
"Coût total\n" +
"Hotspot lien paramètres\n" +
"Oui, mais ne faisons pas payer des frais récurrents\n" +
"Janvier\n" +
"IP groupes table est vide\n" +
"Erreur de montage IP slink. IP dupliquées\n" +
"Réception\n" +
"  Impossible de supprimer le groupe de la propriété intellectuelle\n" +
"Mise à jour en ligne\n" +
"Base de données Access\n" +
"Paramètres\n" +
"Primaire compte\n" +
"utilisateur non défini\n" +
"Le trafic IP\n" +
"Date d'expiration\n" +
"Reset unités prépayées\n" +
"Rapport périodique sur les services\n" +
"ID de classe de trafic\n" +
"Ringdown est autorisé\n" +
"Ajouter la zone téléphonique\n" +
"Paramètres supplémentaires\n" +
"Mois en cours\n" +
"Ne peuvent pas obtenir de carte de la liste des utilisateurs\n" +
"Ajouter un groupe\n" +
"Liste Nas\n" +
"Impossible de mettre la monnaie\n" +
"Uptime de la dernière recharge\n" +
"Groupped par heure\n" +
"Date d'expiration\n" +
"Cartes prépayées\n" +
"Changer le mot de passe\n" +
"Entreprise\n" +
"Liste des services de plan tarifaire\n" +
"Frais par semaine\n" +
"IP (pas VPN)\n" +
"Impossible de modifier. Plan tarifaire est déjà en cours d'utilisation\n" +
"Date d'expiration doit être postérieure à la date de paiement\n" +
"Tentative d'ajouter une valeur de quota tclass\n" +
"Exécuter\n" +
"Sauver\n" +
"à la fin de la période\n" +
"Impossible d'obtenir la liste des plans tarifaires\n" +
"Sortantes gigaoctets\n" +
"Vente du taux d'imposition\n" +
"IP zone\n" +
"Carte de Piscines\n" +
"Détaillée du trafic\n" +
"src_as\n" +
"Variable\n" +
"égal à\n" +
"Bookeeper\n" +
"Identifiant vendeur (ITIN)\n" +
"Changement TP\n" +
"Supprimer le concessionnaire (s)?\n" +
"Tous les prix seront écrasées. Continuer?\n" +
"Admis CID\n" +
"Utilisateurs et groupes\n" +
"Dernière mise à jour\n" +
"Le prix sera modifié en fonction de la formule donnée. Continuer?\n" +
"Stop date\n" +
"IP ID de zone\n" +
"NetFlow records depuis la dernière recharge\n" +
"Début de la période\n" +
"Minimum\n" +
"La téléphonie IP\n" +
"options de sauvegarde\n" +
"Déclaration en douane #\n" +
"Unknown status\n" +
"Pour tarifaires\n" +
"Système de groupe\n" +
"inférieur ou égal à\n" +
"Ajouter un service de téléphonie\n" +
"À propos de\n" +
"Saisissez un nombre\n" +
"Total records NetFlow\n" +
"Somme totale\n" +
"Hotspot lien\n" +
"Oui, mais baisse du trafic prépayé\n" +
"Ajouter un contact\n" +
"Accès Dial-up\n" +
"Quarterly\n" +
"Les quotas sur le trafic des classes, octets\n" +
"Périodique service\n" +
"Tous les changements seront perdus. Etes-vous sûr?\n" +
"Modèles\n" +
"Système de blocage\n" +
"Nom\n" +
"Charge ID\n" +
"Chemin\n" +
"Ne peut pas créer de contrat\n" +
"Virement bancaire\n" +
"Directeur\n" +
"Modifier groupe\n" +
"Schéma d'infos\n" +
"Modifier l'utilisateur\n" +
"Ajouter dial-up point\n" +
"Code d'enregistrement\n" +
"Pays\n" +
"e-mail\n" +
"Cons. #\n" +
"Symboles\n" +
"Remplissez\n" +
"Reçu par\n" +
"Paiement par concessionnaire\n" +
"Zone des paramètres IP\n" +
"Rapport sur les blocages\n" +
"Liste des groupes\n" +
"Créer un nouveau service fictive\n" +
"Dial-up rapport\n" +
"Banques\n" +
"Ajouter une sous-classe\n" +
"hebdomadaire\n" +
"Web site\n" +
"Building paramètres\n" +
"  Ne peut pas supprimer la monnaie\n" +
"Taux d'appel\n" +
"Loi sur les modèles\n" +
"Utilisateur Historique des news\n" +
"Pool ID\n" +
"Préfixe\n" +
"Bâtiments\n" +
"et\n" +
"Supprimer un utilisateur\n" +
"Modifier concessionnaire\n" +
"Options\n" +
"Coefficient\n" +
"Histoire\n" +
"La connexion est incorrecte\n" +
"Contrat\n" +
"Base de données d'optimisation mai prendre beaucoup de temps et <p> doit être effectuée par un spécialiste des techniques avancées.\n" +
"ID # contribuable (ITIN)\n" +
"Les paramètres de service du trafic IP\n" +
"Prepaid trafic et les groupes\n" +
"Utiliser avant\n" +
"Adresse MAC\n" +
"Impossible d'obtenir d'utilisateur\n" +
"non\n" +
"Utilisez l'outil Ajout / Suppression\n" +
"de\n" +
"Abrégé le nom de la personne\n" +
"Ajouter une banque\n" +
"Nom d'utilisateur\n" +
"Ajouter NAS\n" +
"Modifier la règle\n" +
"Trafic\n" +
"récepteur\n" +
"Enregistrer le mot de passe\n" +
"User ID\n" +
"Commission coefficient\n" +
"Imprimer, sélectionnez les actes pour les personnes physiques\n" +
"Fin\n" +
"Nom de l'organisation\n" +
"Sélectionner plage de temps\n" +
"ERREUR\n" +
"supérieure ou égale à\n" +
"Charge ID\n" +
"Message\n" +
"Carte d'utilisateur\n" +
"Échantillons\n" +
"Groupe bloqué tous les utilisateurs (comptes)\n" +
"Incoming gigaoctets\n" +
"IP zones\n" +
"Sessions\n" +
"dst_as\n" +
"Source port\n" +
"Paramètres de l'utilisateur\n" +
"Volume\n" +
"Ajouter la classe de trafic\n" +
"Server time:\n" +
"Copyright (c) 2001 - 2008 Examplesoft Inc\n" +
"Les utilisateurs du système\n" +
"Active depuis\n" +
"Oui\n" +
"Période comptable n'est pas défini\n" +
"id\n" +
"  Impossible de supprimer le groupe\n" +
"Refresh\n" +
"Règles de pare-feu\n" +
"Match au moins une des conditions\n" +
"Groupe de paramètres\n" +
"Est bloqué\n" +
"Réglez les paramètres RADIUS\n" +
"Ajouter de temps\n" +
"Rec. prep. res.\n" +
"District\n" +
"Pour l'administrateur\n" +
"Utiliser avant\n" +
"Supprimer le tarif de lien (s)?\n" +
"Ajouter un plan tarifaire\n" +
"General\n" +
"Charge méthode\n" +
"ID Firewall\n" +
"Block\n" +
"Équilibre initial\n" +
"Système de groupes\n" +
"ID de compte revendeur\n" +
"  Impossible de supprimer le plan tarifaire\n" +
"Paiement à l'avance\n" +
"Liste des groupes\n" +
"Décembre\n" +
"à\n" +
"Wrong ID format\n" +
"Edit de temps\n" +
"Modification d'un utilisateur\n" +
"General\n" +
"Destination\n" +
"Création\n" +
"Ajouter hotspot service\n" +
"Coût par unité\n" +
"NAS ID de session\n" +
"Vendeur\n" +
"incoming\n" +
"IP lien paramètres du service de la circulation\n" +
"Joindre le service\n" +
"IP Groupes\n" +
"Lire\n" +
"Paiements\n" +
"Démarrer\n" +
"Zone des paramètres IP\n" +
"Paiement en espèces\n" +
"Heure actuelle\n" +
"Taux de change\n" +
"Active depuis\n" +
"Numéro externe\n" +
"Services\n" +
"Numéro de téléphone des paramètres\n" +
"Service de rapport\n" +
"Province / État\n" +
"Compte de règlement\n" +
"Type NAS est vide\n" +
"Send to email\n" +
"IP est incorrect\n" +
"Expire le\n" +
"Imprimer, sélectionnez les actes pour les personnes physiques\n" +
"Version Info\n" +
"Direction nom\n" +
"Erreur lors de la création de propriété intellectuelle slink. IP dupliquées\n" +
"De tarifaires\n" +
"Additional info\n" +
"Firewall commentaires\n" +
"Commentaire\n" +
"L'expéditeur et son adresse\n" +
"Août\n" +
"Détacher service\n" +
"Position clé\n" +
"L'optimisation est en cours ...\n" +
"Trafic sous-classes\n" +
"Ajouter une banque\n" +
"NAS ID de session\n" +
"New un service à temps\n" +
"Rapport du temps d'utilisation:\n" +
"Ajouter un service de trafic IP\n" +
"Ville\n" +
"IP du service de la circulation\n" +
"Tous les blocages\n" +
"Allowed IP\n" +
"Activer avant\n" +
"zone non définie\n" +
"Concessionnaire ne peut pas obtenir les détails\n" +
"Rétablir l'équilibre à la fin de la période comptable\n" +
"Le crédit est ouverte jusqu'à\n" +
"Afficher\n" +
"Numéro de téléphone des paramètres\n" +
"Oui, mais baisse du trafic prépayé, ne facturent pas des frais récurrents\n" +
"Jour\n" +
"Les données relatives aux passeports\n" +
"Générer acte final des travaux\n" +
"Autres contacts\n" +
"Erreur sur la fixation du service lien\n" +
"Confirmer le mot de passe\n" +
"Modifier contrat\n" +
"Vous devriez mettre nom au complet, ou e-mail, ou contacter\n" +
"Modifier\n" +
"Sélectionnez ringdown ou de rappel qui permet\n" +
"Session temps (arrondi)\n" +
"Facture\n" +
"Can't get plan tarifaire de détails\n" +
"Login préfixe\n" +
"IP ID de zone\n" +
"Supprimer le service de lien (s)?\n" +
"Utilisateurs et groupes\n" +
"Dial-up les paramètres de service\n" +
"Créer un compte\n" +
"Joindre le service par défaut\n" +
"Oui, mais ne faisons pas payer des frais récurrents\n" +
"Créer des factures ...\n" +
"Serial ID\n" +
"Switch sur Internet\n" +
"Toutes les conditions\n" +
"L'utilisateur des paramètres de recherche\n" +
"Ajouter un message\n" +
"Mot de passe\n" +
"Action\n" +
"Champ:\n" +
"Carte des utilisateurs\n" +
"Gamme\n" +
"\"Off\" règle\n" +
"Plans tarifaires\n" +
"Rapport Graphic\n" +
"Pour cent\n" +
"Card ID\n" +
"Ajouter une sous-classe\n" +
"Contrats\n" +
"Charger\n" +
"Moyenne\n" +
"Nom de méthode de paiement\n" +
"Système de blocage\n" +
"Désélectionner tout\n" +
"Début: heures\n" +
"Utilisateur Historique des news\n" +
"ID de classe de trafic\n" +
"Renvoyé total\n" +
"Turn off Internet statut\n" +
"Adresse légale\n" +
"Groupe de fonctionnement titre\n" +
"Sommaire\n" +
"Prepaid trafic\n" +
"Valeur:\n" +
"String\n" +
"Impossible d'obtenir la propriété intellectuelle du groupe de détails\n" +
"Tous les prix seront écrasées. Continuer?\n" +
"Compte personnel\n" +
"IP Nom de la zone\n" +
"Trafic sous-classes\n" +
"Paramètres de la règle\n" +
"Somme\n" +
"Suivant routeur\n" +
"Une fois le service de lien\n" +
"Classe non définie\n" +
"Créer un compte\n" +
"Build version mismatch!\n" +
"Appartement\n" +
"Paiements commission coefficient\n" +
"Modèle\n" +
"Diminution du trafic prépayé\n" +
"Nombre de charges\n" +
"Admin blocage\n" +
"Concessionnaires\n" +
"Carte d'activation\n" +
"Suppression de temps\n" +
"Supprimer un utilisateur (s)?\n" +
"Connexion\n" +
"Paiement par Rapida\n" +
"Module\n" +
"Copiez le prix des services ...\n" +
"Burnt paiements\n" +
"Taux de change\n" +
"Liste des adresses IP\n" +
"NetFlow erreur records\n" +
"Nom abrégé\n" +
"S'inscrire\n" +
"Liste des adresses IP\n" +
"Téléphone direction\n" +
"Fin: heures\n" +
"Ajouter de temps\n" +
"Incoming octets\n" +
"Banque du bénéficiaire\n" +
"Lignes de traitement\n" +
"Montant d'impôt\n" +
"Paramètres supplémentaires\n" +
"Gateway\n" +
"Partie commune\n" +
"Points total\n" +
"contient\n" +
"Paramètres d'utilisation du système\n" +
"Solde à la fin de la période pour les particuliers\n" +
"Suppression d'utilisateur\n" +
"Rapport détaillé du trafic\n" +
"Doc utilisateur\n" +
"Date spécification exemple\n" +
"Traffic Report\n" +
"Pour l'utilisateur\n" +
"hors réseau\n" +
"Une fois les paramètres de service\n" +
"direction non défini\n" +
"Ajouter un sous-réseau\n" +
"pas égal à\n" +
"ne contient\n" +
"Type\n" +
"Durée type\n" +
"Type NAS est vide\n" +
"Configurer le lien\n" +
"Novembre\n" +
"Sauver les options\n" +
"Ajout d'un utilisateur\n" +
"Ensemble plan tarifaire pour le prochain exercice\n" +
"Modifier le modèle\n" +
"Banques\n" +
"interface\n" +
"quotidienne\n" +
"Groupes de systèmes\n" +
"Taux de change\n" +
"À distance\n" +
"Visible\n" +
"Carte des utilisateurs\n" +
"Utilisez l'outil Ajout / Suppression\n" +
"Début\n" +
"Ajouter les zones / directions\n" +
"Le nom du groupe est vide\n" +
"Messages\n" +
"Connexions au service des liens\n" +
"mettre un mot de passe\n" +
"Exécuter lorsque vous ajoutez un utilisateur\n" +
"Revendeurs\n" +
"Clair\n" +
"ITIN\n" +
"IP Nom de la zone\n" +
"Nouveau groupe\n" +
"À partir de\n" +
"Prix mensuel\n" +
"Service de téléphonie\n" +
"Loi sur les\n" +
"Sélectionnez période comptable\n" +
"table est vide\n" +
"IP ID de zone est vide\n" +
"Correspondant compte\n" +
"Charge méthode\n" +
"Indications\n" +
"Apartment #\n" +
"Transaction ID\n" +
"Adresse IP\n" +
"Groupe bloqué tous les utilisateurs (comptes)\n" +
"Nom de l'entreprise\n" +
"Déjà accusés de\n" +
"System ID\n" +
"Pool d'infos\n" +
"Lundi\n" +
"Graphique\n" +
"  Impossible de supprimer l'utilisateur\n" +
"Dialogue Connexion\n" +
"Ajouter\n" +
"L'utilisateur est bloqué\n" +
"Charge date\n" +
"NAS ID est vide\n" +
"Sélectionnez la date\n" +
"PooStatisticsl paramètres IP\n" +
"e-mail\n" +
"Directions inclus\n" +
"Système ne peut pas obtenir la liste des groupes\n" +
"Utilisez administrativr module de connexion en UTM\n" +
"Connecté sur le\n" +
"Nom\n" +
"Le blocage d'ID\n" +
"Montant en monnaie\n" +
"Un service à temps\n" +
"Année\n" +
"Recherche d'utilisateur\n" +
"protocole\n" +
"Trimestre\n" +
"Banque\n" +
"Propriétaire ID\n" +
"Sec\n" +
"Ajouter la monnaie\n" +
"Périodique des frais\n" +
"Modifier les pare-feu\n" +
"  Impossible de supprimer le service\n" +
"Date de paiement de gravure\n" +
"Début: minutes\n" +
"BIN\n" +
"Info\n" +
"Liste de l'utilisateur Paramètres supplémentaires\n" +
"Est utilisé\n" +
"Utilisé à\n" +
"Ajouter la zone téléphonique\n" +
"Paramètres de la carte\n" +
"Unlimited mode\n" +
"Optimisation échoué! S'il vous plaît contacter l'équipe de soutien Examplesoft!\n" +
"Nom de la classe de trafic\n" +
"TelZones liste\n" +
"Adresse réelle\n" +
"Efficacité\n" +
"Changement plan tarifaire\n" +
"Période comptable (ID)\n" +
"Compte\n" +
"Ajouter un bâtiment\n" +
"Ne pas affecter les règles de pare-feu\n" +
"Impossible d'obtenir la méthode de paiement de détails\n" +
"[vide]\n" +
"Ne peut pas enregistrer plan tarifaire\n" +
"Supprimer du groupe\n" +
"Banque du bénéficiaire\n" +
"Février\n" +
"Heure de départ\n" +
"Suppression de temps\n" +
"Au début de la période\n" +
"Détails concernant le paiement\n" +
"Unknown type de service\n" +
"System ID\n" +
"Est joint\n" +
"Source port\n" +
"Connexion date\n" +
"masque\n" +
"Supprimer contact (s)?\n" +
"Sommaire prépayés\n" +
"Hotspot paramètres\n" +
"Imprimer la réception\n" +
"E-mail\n" +
"Cartes de piscines\n" +
"Impossible de sauvegarder les données\n" +
"Date de la signature de\n" +
"Revendeur préférences\n" +
"Plan tarifaire\n" +
"Pas encore\n" +
"Accueil téléphonique\n" +
"Période comptable\n" +
"Ne peut pas supprimer de groupe (s)\n" +
"Blocage de l'utilisateur\n" +
"N'importe lequel\n" +
"Téléphone Directions\n" +
"Province / État\n" +
"Mot de passe changé avec succès\n" +
"Tentative d'ajouter un numéro de point\n" +
"Dial-up service lien paramètres\n" +
"Accumulez plus de\n" +
"Impossible de charger d'infos sur le groupe\n" +
"Type de service\n" +
"détails\n" +
"Ajouter la carte\n" +
"Firewall\n" +
"Code d'enregistrement\n" +
"Remote Unix\n" +
"Type de rapport\n" +
"Rapport sur les paiements\n" +
"TOS\n" +
"Subnet paramètres\n" +
"Classes de trafic\n" +
"NetFlow erreurs depuis la dernière recharge\n" +
"supérieure ou égale à\n" +
"de plus de\n" +
"Cartes prépayées\n" +
"Envoyer un e-mail de notification\n" +
"Ne pas mettre\n" +
"Perte de connexion\n" +
"Générer agir sur les travaux d'achèvement de chaque\n" +
"Répondre\n" +
"Stop: minutes\n" +
"Nombre\n" +
"Sélectionnez le service\n" +
"Les paramètres techniques\n" +
"Filtre\n" +
"Liste des services de plan tarifaire\n" +
"Reset ballance à la fin de la période comptable\n" +
"NAS port\n" +
"Un service à temps\n" +
"# Cons\n" +
"Téléphone déconnecter cause la distribution\n" +
"Choisissez une couleur\n" +
"Expression\n" +
"Tarif\n" +
"Appliquer\n" +
"Lien ID\n" +
"Réglez les paramètres RADIUS\n" +
"Impossible d'obtenir la liste des utilisateurs\n" +
"Déjà accusés de\n" +
"Destinataire et son adresse\n" +
"IP lien paramètres du service de la circulation\n" +
"Activer avant\n" +
"Ne peuvent pas obtenir de carte d'utilisateur\n" +
"Temps libre\n" +
"Voir la facture\n" +
"Pour original de la facture\n" +
"Service de suppression\n" +
"Admis réseau\n" +
"Accueil numéro de téléphone\n" +
"Des données incorrectes dans le domaine\n" +
"Ancien mot de passe\n" +
"Construire\n" +
"Primaire compte\n" +
"DEBUG\n" +
"Libre circulation des classes\n" +
"Commentaires\n" +
"Nom de la classe de trafic\n" +
"Date de la charge\n" +
"L'utilisateur est bloqué\n" +
"MBytes\n" +
"Impossible d'obtenir les détails de temps\n" +
"Nom de ne pas sélectionné\n" +
"[unknown encaisse type]\n" +
"Impossible de charger les détails\n" +
"L'allocation des adresses IP dynamiques\n" +
"Téléphone déconnecter cause la distribution\n" +
"Télécharge tous les\n" +
"Compte bancaire\n" +
"Subnet\n" +
"Firewall\n" +
"Principal\n" +
"Samedi\n" +
"De paiement le numéro de document\n" +
"Lien vers le service du trafic IP\n" +
"Cette option n'est pas prise en charge\n" +
"Ajouter unités prépayées (MB)\n" +
"Client\n" +
"Oui, mais baisse du trafic prépayé\n" +
"Pare-feu de l'adresse IP\n" +
"Rapport Graphic\n" +
"Des données incorrectes dans le domaine\n" +
"Cash via la carte\n" +
"Débloquer\n" +
"Tarif plan paramètres\n" +
"Ne pouvez pas effacer\n" +
"ITIN\n" +
"Non autorisé\n" +
"Bénéficiaire\n" +
"Paramètres de la classe de trafic\n" +
"Session ID\n" +
"Nom de la fonction\n" +
"Mardi\n" +
"Hotspot\n" +
"Nombre de charges\n" +
"Limite de sessions simultanées\n" +
"Page Web\n" +
"incoming\n" +
"Blocs de rapport\n" +
"Impossible de mettre la propriété intellectuelle du groupe\n" +
"Recharger\n" +
"Schéma d'infos\n" +
"TCP flags\n" +
"Lien Service ID\n" +
"Vous essayez d'ajouter une nouvelle fictive (parent) service. Il est recommandé de créer de plan tarifaire en utilisant les services fictive.\n" +
"Afficher uniquement les actifs\n" +
"Accueil téléphonique\n" +
"Utilisez période comptable\n" +
"Erreur de création de l'utilisateur: Connectez-vous en double\n" +
"Maisons\n" +
"Tarification\n" +
"Initialiser le nettoyage de la mémoire inutilisée\n" +
"Direction d'infos\n" +
"Monnaie ID\n" +
"Paiement par Rapida\n" +
"Pas bloqué\n" +
"Nom de la classe de trafic\n" +
"Sélectionnez\n" +
"Pays:\n" +
"Virement bancaire\n" +
"Rapport sur les services hotspot\n" +
"Téléphone Zones\n" +
"à partir de\n" +
"Modifier les paramètres\n" +
"Accumulez plus de\n" +
"Passeport\n" +
"Supprimer\n" +
"Rapport Reseller\n" +
"Impossible d'obtenir la classe de trafic de détails\n" +
"Avialable FIDS\n" +
"Imprimer des factures\n" +
"Preview\n" +
"Téléphone Directions\n" +
"Liste de l'utilisateur Paramètres supplémentaires\n" +
"Lien ID\n" +
"Identification de l'utilisateur des données\n" +
"Ne pas payer des frais récurrents\n" +
"Taux de TVA\n" +
"Nom du tarif\n" +
"Payer:\n" +
"Monnaie ne peut pas obtenir la liste\n" +
"Attributs\n" +
"Tous les prix actuels seront remplacés par une nouvelle liste de prix. Voulez-vous continuer?\n" +
"Générer agir sur les travaux d'achèvement de chaque\n" +
"Système de nom de groupe est vide\n" +
"Prépaiement paramètres\n" +
"Suivant plan tarifaire\n" +
"IP du routeur\n" +
"Masque\n" +
"ID Firewall\n" +
"Service ID\n" +
"Dépensés total\n" +
"Compte personnel\n" +
"Fiche d'information\n" +
"Groupes de systèmes\n" +
"Système de nom de groupe\n" +
"Utiliser les\n" +
"Monnaie propriétés\n" +
"Suppression d'utilisateur\n" +
"Téléphone portable\n" +
"Revendeur paramètres\n" +
"Coût par Mbyte\n" +
"Code PIN longueur\n" +
"Modifier la direction de téléphone\n" +
"Autres paramètres\n" +
"Bloqué point\n" +
"Chef de la direction\n" +
"La version du système\n" +
"Générer acte\n" +
"\"On\" règle\n" +
"S'il vous plaît choisir un autre service\n" +
"FAI frais de service\n" +
"Total (y compris les taxes)\n" +
"Stopped\n" +
"Fonctions disponibles\n" +
"Ajouter un paramètre\n" +
"Connexions au service des liens\n" +
"Tableau des charges pour les personnes morales\n" +
"Ajouter un paramètre\n" +
"Quotas\n" +
"Groupped par jour\n" +
"Maximum timeout\n" +
"Personne morale\n" +
"La fin de la période\n" +
"égal à\n" +
"Mot de passe 'champ est vide\n" +
"Prépaiement paramètres\n" +
"En cas de blocage du système\n" +
"Annuler\n" +
"Trouvez maintenant\n" +
"Octets\n" +
"Remote Cisco\n" +
"Durée type\n" +
"Première date de paiement\n" +
"Regroupés par jour\n" +
"prochain routeur\n" +
"Rapport du temps d'utilisation:\n" +
"Reset\n" +
"trimestriel\n" +
"Paramètres de pare-feu\n" +
"Ajouter un paramètre\n" +
"Source\n" +
"Démarrage étape\n" +
"Tarif des liens\n" +
"Building #\n" +
"Erreur de syntaxe\n" +
"utilisateur non défini\n" +
"Internet Switch off\n" +
"Nom de la fonction\n" +
"Téléphone Zones\n" +
"Heure\n" +
"Paramètre propriétés\n" +
"pas égal à\n" +
"Ne pas payer des frais récurrents\n" +
"Confirmer le nouveau mot de passe\n" +
"Montant total (HT)\n" +
"Total (y compris les taxes)\n" +
"à la somme de\n" +
"Procéder\n" +
"S'il vous plaît mettre en cours de service et essayez à nouveau\n" +
"Mauvaise circulation valeur maximum payé!\n" +
"Time Cuisinières\n" +
"Les paramètres de service du trafic IP\n" +
"Somme totale\n" +
"Accès Dial-up\n" +
"LibURFA Plugins\n" +
"Rétablir l'équilibre à la fin de la période comptable\n" +
"Les numéros de téléphone\n" +
"Fin jours\n" +
"Rapports\n" +
"Numéro interne\n" +
"Modifier contrat\n" +
"Connexion\n" +
"Imprimer des factures par compte\n" +
"Credit\n" +
"Licences\n" +
"Compte\n" +
"Diminution du trafic prépayé\n" +
"Remplir le document de paiement\n" +
"Impossible d'obtenir la liste des groupes\n" +
"Preview\n" +
"Fin: heures\n" +
"Avertissez l'utilisateur par e-mail\n" +
"Off règle\n" +
"IP Groupes\n" +
"Sélectionnez la catégorie\n" +
"Tentative d'ajouter une ip / masque de point\n" +
"Impossible d'obtenir les détails du système de groupe\n" +
"Netxt période ID\n" +
"Début: seconde\n" +
"Valeur de remplacement\n" +
"Paramètre propriétés\n" +
"Modèles de documents\n" +
"Période comptable n'est pas défini\n" +
"Ajouter tous les domaines\n" +
"Bloqué\n" +
"Sélectionner l'ensemble des\n" +
"Somme\n" +
"Ajouter un groupe de propriété intellectuelle\n" +
"Le trafic IP\n" +
"Expire le\n" +
"Ajouter la zone de la propriété intellectuelle\n" +
"Reçu\n" +
"Plan tarifaire actuel\n" +
"Mode de paiement\n" +
"Ajouter les permissions pour tous les services dans le tarif?\n" +
"Téléphone Zones\n" +
"Date de paiement\n" +
"Périodique des frais\n" +
"Unlimited mode\n" +
"Nom de l'entreprise:\n" +
"Adresse légale\n" +
"Mot de passe par défaut\n" +
"De téléphone au travail\n" +
"Entrez un nom\n" +
"RADIUS\n" +
"Principale monnaie\n" +
"Mise à jour\n" +
"Modèles de contrat\n" +
"Voulez-vous continuer\n" +
"Static ID\n" +
"Mercredi\n" +
"Nom de la banque\n" +
"IP du groupe\n" +
"Période de validité\n" +
"BIN\n" +
"Code postal\n" +
"Rapport sur les services hotspot\n" +
"Cette option n'est pas prise en charge\n" +
"Résultats de la recherche\n" +
"Bloqué\n" +
"Système de groupe ID\n" +
"Switch sur Internet\n" +
"Champ\n" +
"Fictif de service (uniquement pour plan tarifaire)\n" +
"Code PIN longueur\n" +
"TCP flags\n" +
"Adresse IP\n" +
"Supprimer compte (s)?\n" +
"Paramètre\n" +
"Netxt période ID\n" +
"Décochez\n" +
"S.P.\n" +
"Erreur\n" +
"Groupes\n" +
"Ajouter le service\n" +
"Position\n" +
"Inconnu de temps\n" +
"[unknown]\n" +
"Le crédit est bien fermé\n" +
"Ajouter une période comptable\n" +
"Erreur Masque format:\n" +
"Ne peut pas mettre de groupe\n" +
"Zone sous-réseaux IP\n" +
"Sous-réseau\n" +
"Tous les paramètres correspondent à\n" +
"Auth secret\n" +
"Impossible de mettre le service\n" +
"Prix\n" +
"Rayon de paramètres\n" +
"Impossible d'obtenir les détails du groupe\n" +
"Tarifs\n" +
"Supprimer\n" +
"[vide]\n" +
"Résiliation cause\n" +
"Système de groupe de paramètres\n" +
"Sélectionnez la date\n" +
"Ajouter de temps\n" +
"Sélectionner la maison\n" +
"trouvées\n" +
"Hotspot frais de service\n" +
"Admis CSID\n" +
"Dial-up service\n" +
"Fictif de service (seulement pour un plan tarifaire)\n" +
"Accumulez plus de\n" +
"Sélectionnez pôles\n" +
"Passeport\n" +
"Trafic de classe\n" +
"NetFlow erreur records depuis la dernière recharge\n" +
"Balance\n" +
"Résiliation cause\n" +
"Jour\n" +
"Montant total (TTC)\n" +
"sec.\n" +
"Rec. rec. frais\n" +
"Joindre le service\n" +
"Incoming gigaoctets\n" +
"Time gamme de paramètres\n" +
"Rapport Reseller\n" +
"Daily\n" +
"Total records\n" +
"Date de début\n" +
"Répondre\n" +
"Ajouter un utilisateur\n" +
"New un service à temps\n" +
"Classe non définie\n" +
"Téléphone Directions\n" +
"Rapport paramètres\n" +
"Service ID\n" +
"Inclus dans le plan tarifaire\n" +
"Tous les blocages\n" +
"Juin\n" +
"ZIP code\n" +
"Compte de règlement\n" +
"Pool nom\n" +
"Solde à la fin de la période pour les particuliers\n" +
"Ajouter Tlink\n" +
"Destinataire\n" +
"NetFlow records\n" +
"RADIUS paramètres\n" +
"Impossible d'obtenir la liste des données\n" +
"Date de paiement effectif\n" +
"Direction\n" +
"Blocage de l'utilisateur\n" +
"S'il vous plaît choisir un autre service\n" +
"Tous les utilisateurs\n" +
"Impossible de mettre concessionnaire\n" +
"Flux de méthode\n" +
"Impossible d'obtenir la liste du personnel\n" +
"Sujet\n" +
"à l'expéditeur\n" +
"Juillet\n" +
"Unknown status\n" +
"Paiement document\n" +
"Voulez-vous continuer?\n" +
"Paiement par exemple le projet de remplissage\n" +
"Date de création\n" +
"  Impossible de supprimer le concessionnaire\n" +
"Feuille d'information\n" +
"Entrez le texte\n" +
"Ecrire à un accusé de réception\n" +
"Modifier Tlink\n" +
"Imprimer\n" +
"Générer acte final des travaux\n" +
"Pour tous\n" +
"Blocages\n" +
"Unblocked\n" +
"Serveur de temps\n" +
"Sélectionnez compte:\n" +
"Nouveau message\n" +
"Dealer ID\n" +
"ID de classe\n" +
"Paramètres de service de téléphonie\n" +
"IP (VPN)\n" +
"Wrong payé le volume de trafic!\n" +
"[none]\n" +
"Services\n" +
"Incoming octets\n" +
"Taux de change\n" +
"Service\n" +
"Reset trafic prépayé\n" +
"Type NAS\n" +
"Banque ID\n" +
"Custom durée ...\n" +
"Paiement à la facture\n" +
"heures\n" +
"Impossible de changer de mot de passe\n" +
"NAS port\n" +
"Montant (en monnaie)\n" +
"Lignes de traitement\n" +
"port\n" +
"Nombre est vide\n" +
"Custom durée\n" +
"Lignes après optimisation\n" +
"Unité\n" +
"Envoyé\n" +
"Fermer\n" +
"Rapport sur les services\n" +
"ID # contribuable (ITIN)\n" +
"Zone info\n" +
"Adresse:\n" +
"UTM5\n" +
"Groupe ID\n" +
"Rollover ballance\n" +
"Mot de passe décalage\n" +
"Tableau des charges / rendement pour les particuliers\n" +
"Vu par\n" +
"Total\n" +
"Condition:\n" +
"Utilisateurs\n" +
"Modifier NAS\n" +
"Autorisations\n" +
"Mauvaise valeur de paiement\n" +
"Confirmer le mot de passe\n" +
"Erreur sur la fixation du service lien\n" +
"sortant\n" +
"Monnaie Taux de l'histoire\n" +
"Divers\n" +
"Téléphone:\n" +
"Signé\n" +
"Mars\n" +
"Paiements\n" +
"Type de rapport\n" +
"Entrez un nom\n" +
"Wrong ID format\n" +
"Annuler\n" +
"Impossible d'obtenir l'exercice comptable de détails\n" +
"IP piscines\n" +
"Type de bloc\n" +
"Périodes comptables\n" +
"Ajouter un paramètre supplémentaire\n" +
"Inconnu statut de service\n" +
"Pas de données\n" +
"Tableau des symboles\n" +
"Pool d'infos\n" +
"Personne morale\n" +
"Date de paiement de gravure\n" +
"Coût (taux) par unité\n" +
"WebPage\n" +
"Dealer commission\n" +
"Ville:\n" +
"Critères\n" +
"Le trafic IP\n" +
"Nouvelle banque\n" +
"Dial-up frais de service\n" +
"Circulation regroupés par IP\n" +
"Supprimer du groupe\n" +
"durée de la coutume ...\n" +
"Nom du tarif\n" +
"Numéro de carte\n" +
"Acc secret\n" +
"Prochaine période de l'étape\n" +
"ID est vide\n" +
"Points total\n" +
"Début jours\n" +
"Match à toutes les conditions\n" +
"Quota\n" +
"Paramètre supplémentaire\n" +
"Lignes après optimisation\n" +
"Volume\n" +
"Sélectionnez la position\n" +
"Envoyer des factures à l'email\n" +
"La taxe sur les ventes\n" +
"Source\n" +
"Accès Dial-up\n" +
"Dial-up Lien\n" +
"Liste des prix\n" +
"Suivant routeur\n" +
"Ajouter les zones / directions\n" +
"Piscine paramètres IP\n" +
"Ajouter unités prépayées\n" +
"IP NAS\n" +
"Créer un lien entre\n" +
"IP Groupes\n" +
"A Durée de la période\n" +
"IP NAS\n" +
"Carte d'activation\n" +
"Montant d'impôt\n" +
"Mauvaise circulation valeur maximum payé!\n" +
"Trafic\n" +
"Reg Code\n" +
"Envoyer un e-mail de notification\n" +
"Pour tarifaires\n" +
"Fonction ID\n" +
"Impossible de mettre le mode de paiement\n" +
"Résultats par page\n" +
"Base de données d'optimisation mai prendre beaucoup de temps et <p> doit être effectuée par un spécialiste des techniques avancées.\n" +
"Packets\n" +
"Ajouter un service de périodiques\n" +
"Exécuter lorsque vous ajoutez un utilisateur\n" +
"Subnet paramètres\n" +
"mensuelle\n" +
"Code postal\n" +
"L'enregistrement des données\n" +
"Ajouter le numéro de téléphone\n" +
"Créé par\n" +
"Ajouter le numéro de téléphone\n" +
"Résultats de recherche pour\n" +
"Date du contrat\n" +
"Durée, sec.\n" +
"Impossible d'obtenir des données\n" +
"Paiement en espèces\n" +
"VRAI\n" +
"Coût par Mbyte\n" +
"LibURFA plugin\n" +
"  Impossible de supprimer le système de groupe\n" +
"NAS\n" +
"Supprimer\n" +
"Bénéficiaire\n" +
"Sélectionnez la banque\n" +
"ID de classe\n" +
"Building #\n" +
"Destinataire\n" +
"Délivré sur\n" +
"Dimanche\n" +
"Confirmation\n" +
"Plus d'infos\n" +
"Ajouter un paramètre supplémentaire\n" +
"Mai\n" +
"Maximum\n" +
"Lien ID\n" +
"Ne peut pas obtenir le service de détails\n" +
"  Impossible de supprimer le mode de paiement\n" +
"Remise période n'est pas sélectionnée\n" +
"Revert\n" +
"Envoyer des factures à l'email\n" +
"pas VPN\n" +
"Traitement des dates\n" +
"Avril\n" +
"Rapport sur la propriété intellectuelle des services de la circulation\n" +
"Système de nom de groupe\n" +
"Détacher service\n" +
"Rapport sur les paiements Burnt\n" +
"Principale monnaie\n" +
"Lien vers le service du trafic IP\n" +
"Les paramètres de service\n" +
"User ID\n" +
"Classes de trafic\n" +
"Estimation\n" +
"Date de début\n" +
"Date\n" +
"Impossible d'obtenir du personnel de détails\n" +
"Lancement UTM5\n" +
"Time gamme ID\n" +
"Base de données Access\n" +
"Date de naissance\n" +
"Groupe de paramètres IP\n" +
"Envoyer\n" +
"Créée le\n" +
"Masque est vide\n" +
"Minimum\n" +
"Hotspot permis de réseaux\n" +
"Étage\n" +
"Paramètre supplémentaire\n" +
"zone non définie\n" +
"Impossible de mettre période comptable\n" +
"Plan tarifaire actuel\n" +
"Service de suppression\n" +
"Identifiant vendeur (ITIN)\n" +
"Source\n" +
"Adresse MAC\n" +
"Paiement à l'avance\n" +
"Lien périodique des paramètres de service\n" +
"Impossible de supprimer\n" +
"CRITIQUE\n" +
"Internet off\n" +
"Pare-feu de type\n" +
"Lien bloqué\n" +
"État\n" +
"Divers\n" +
"Active à\n" +
"LibURFA plugins\n" +
"Barre d'état\n" +
"Dial-up les paramètres de service\n" +
"Groupe\n" +
"Ajouter la zone de la propriété intellectuelle\n" +
"Version:\n" +
"Devise\n" +
"Groupe ID\n" +
"Rapport sur la propriété intellectuelle des services de la circulation\n" +
"Ajouter le service\n" +
"Périodique service lien\n" +
"Supprimer direction\n" +
"Jour\n" +
"Date de sélection\n" +
"Impossible de mettre la classe de trafic\n" +
"Rien à la recherche\n" +
"Saisissez un nombre\n" +
"Système de groupe de paramètres\n" +
"Expire le\n" +
"Elapsed\n" +
"Internet statut\n" +
"L'utilisateur des paramètres de recherche\n" +
"Téléphonie\n" +
"Cette fonction n'est pas prise en charge\n" +
"Exporter en format PIN\n" +
"Trafic sous-classes\n" +
"Impossible d'obtenir la liste des services\n" +
"Paramètres\n" +
"Exit\n" +
"Fournisseur de\n" +
"Quoi\n" +
"NetFlow records depuis la dernière recharge\n" +
"UTM5 Interface d'administration\n" +
"Sessions\n" +
"Mot de passe ne correspondent pas\n" +
"Exécuter lorsque\n" +
"Tags\n" +
"Une fois les services\n" +
"Dial-up frais de service\n" +
"Template ID\n" +
"Débranchez cause\n" +
"Service lien paramètres\n" +
"Date de sélection\n" +
"Admin blocage\n" +
"Ajouter un sous-réseau\n" +
"Création\n" +
"UTM Examplesoft utilitaire Administration\n" +
"Remplissez\n" +
"Info\n" +
"Impossible d'obtenir la liste des concessionnaires\n" +
"Session temps (arrondi)\n" +
"Block période\n" +
"Infinity date\n" +
"Quantité\n" +
"non VPN IP du groupe\n" +
"Fichier\n" +
"  Impossible de supprimer le temps de gamme\n" +
"Système de groupe ID est vide\n" +
"NIP\n" +
"Date effective\n" +
"Payment date\n" +
"D'utilisation du système\n" +
"Ne pouvez pas annuler le paiement\n" +
"Tos\n" +
"Rollback\n" +
"Ne peut pas procéder de recherche\n" +
"Reçu\n" +
"Impossible de terminer l'exploitation\n" +
"Périodique des frais\n" +
"Temps frais\n" +
"Copie\n" +
"Direction / Zone\n" +
"Formule\n" +
"Parent service\n" +
"NetFlow fournisseur\n" +
"Statistiques\n" +
"User info sheet\n" +
"Nouvelle facture\n" +
"Services fictif\n" +
"Autre\n" +
"Règles de pare-feu\n" +
"Firewall règle\n" +
"Demande de\n" +
"Exécuter des\n" +
"Evénement\n" +
"Ajouter / Modifier\n" +
"Le temps de charge\n" +
"Suivant ID TP\n" +
"ID actuelle TP\n" +
"Ajouter des permissions\n" +
"Lien vers le concessionnaire\n" +
"Non définie\n" +
"---\n" +
"Ne chargez pas allusion\n" +
"Diminution du trafic prépayé indice\n" +
"Unlimited mode hint\n" +
"Ne chargez pas furtivement indice\n" +
"Diminution du trafic prépayé furtivement indice\n" +
"Annuler paiement\n" +
"Compte facture\n" +
"Pay\n" +
"Il n'y a pas de jours dans le mois:\n" +
"Fiche d'information de l'utilisateur\n" +
"Facture fiscale\n" +
"Rapport d'achèvement de chaque\n" +
"Rapport d'achèvement de personne morale\n" +
"Principal\n" +
"Les paramètres de service\n" +
"Les paramètres de service\n" +
"La tarification des frontières\n" +
"Les paramètres de service\n" +
"Les paramètres de service\n" +
"Les paramètres de service\n" +
"Les paramètres de service\n" +
"Les paramètres de service\n" +
"Prix éditeur\n" +
"Toutes les fonctions disponibles\n" +
"Sous la direction de\n" +
"Page de séparation\n" +
"Générer le document pour l'utilisateur\n" +
"Propriétés\n" +
"Impression de la page\n" +
"<html> Examplesoft UTM5 centre de contrôle. <br> Version 2.3-beta. <br> (c) 2001-2009 Examplesoft Inc <br> </ html>\n" +
"Initialisation\n" +
"Appeler des fonctions essentielles 0x\n" +
"La connexion à l'hôte\n" +
"Période de comptabilisation est undifined\n" +
"Actes de fin d'emploi\n" +
"Impossible d'ajouter le trafic de classe dans un groupe, car les frontières de son groupe a été définie de manière explicite\n" +
"Commentaire est trop long\n" +
"TP en cours n'est pas défini\n" +
"Dst AS\n" +
"Dst masque\n" +
"Dst port\n" +
"Modifier période comptable\n" +
"Modifier Dial-UP point\n" +
"Du jour\n" +
"De heures\n" +
"De minute\n" +
"À partir de la deuxième\n" +
"\n" +
"Entrantes\n" +
"Pas de numéros de téléphone défini\n" +
"Optimisation de tables\n" +
"Sortantes\n" +
"Source\n" +
"Paiement rollback\n" +
"Mois précédent\n" +
"Imprimer seleced actes de personne morale\n" +
"Imprimer seleced actes de la personne\n" +
"Transformés\n" +
"RADIUS paramètre\n" +
"Src AS\n" +
"Src masque\n" +
"Src port\n" +
"StrIntVal\n" +
"Subnet\n" +
"Modèle type\n" +
"Cette action ne peut remplacer votre modèle de document de fichiers par des modèles à partir de DB\n" +
"Cette functionis pas pris en charge\n" +
"Ce service est déjà utilisé, vous ne supprimez-le.\n" +
"À ce jour\n" +
"Pour heures\n" +
"Pour minute\n" +
"Destination\n" +
"Pour secondes\n" +
"Le volume de trafic\n" +
"Type ID\n" +
"Vous ne modifiez déjà utilisé le service.\n" +
"Zone \\ \\ Direction\n" +
"Règle\n" +
"Initialization\n" +
"Session ouverte\n" +
"Session fermée\n" +
"Session de mise à jour\n" +
"Session inconnu\n" +
"Ne pas payer des frais récurrents\n" +
"Diminution du trafic prépayé\n" +
"TClass de max. groupe\n" +
"Erreur lors de l'ajout de \\ \\ édition furtivement. Arrivée de connexion ou de l'adresse IP\n" +
"Erreur lors de l'ajout de \\ \\ édition furtivement. Check login\n" +
"Impossible de supprimer le service, ID:\n" +
"Liens service count:\n" +
"Advanced\n" +
"Oui à tous les\n" +
"Non à toutes les\n" +
"Etes-vous sûr de vouloir l'ajouter?\n" +
"Cette fonction affecte les autres autorisations.\n" +
"Etes-vous sûr de vouloir le supprimer?\n" +
"Reconnectez\n" +
"Fuseau horaire\n" +
"  Erreur: Out of memory! \\ R \\ n \\ r \\ nIl est recommandé d'augmenter le volume maximal de la mémoire \\ r \\ naccessible à la machine virtuelle Java. \\ r \\ n \\ r \\ Nfor exemple, vous pouvez commencer à UTM5 avec restriction en 512 Mo: \\ r \\ njava-Xmx512m-jar utm_admin.jar\n" +
"Out of memory\n" +
"Maximum\n" +
"Dialup\n" +
"IP-Traffic\n" +
"Téléphonie\n" +
"Envoyer utilisateurs\n" +
"Syncronize utilisateurs de cartes de\n" +
"Syncronize utilisateurs de nom vide\n" +
"Syncronize utilisateurs vides ITIN\n" +
"Syncronize utilisateurs vides Reg Code\n" +
"Depuis\n" +
"Till\n" +
"Envoyer des factures\n" +
"Envoyer des paiements\n" +
"Recevoir des paiements\n" +
"1C Paramètres\n" +
"1C utilisateurs\n" +
"1C factures\n" +
"1C paiements\n" +
"1C\n" +
"1C synchronisée utilisateurs\n" +
"Non synchronisée\n" +
"Partly synchronisée\n" +
"Synchronisée\n" +
"Unsyncronized\n" +
"Envoyé à 1C\n" +
"Date de 1C\n" +
"Cartes de compter\n" +
"Ne modifiez pas\n" +
"Supprimer le lien\n" +
"Maison\n" +
"1C Etat\n" +
"Dernière date de synchronisation\n" +
"Ne jamais dépassée\n" +
"Attention! \\ Nall frais pour l'utilisateur \\ nwill fournir à coût zéro. \\ nEnable?\n" +
"Choisissez le service des parents\n" +
"Sessions\n" +
"SocketConnection\n" +
"Diffuser\n" +
"Urfa\n" +
"Limites\n" +
"License\n" +
"Ne pas supprimer\n" +
"Système\n" +
"Core UTM\n" +
"VPN / Dial-Up Module\n" +
"Téléphonie module\n" +
"Hotspot module\n" +
"DynaShape module\n" +
"Urfa Client\n" +
"Dealer's interface\n" +
"1C module\n" +
"Groupes\n" +
"TZ actuelle:\n" +
"TZ actuelle: Server\n" +
"Fuseau horaire du serveur\n" +
"Fonction\n" +
"Undefined\n" +
"Activer la mise à jour\n" +
"Nouvelle version de la construction (nombre)\n" +
"URL\n" +
"Afficher les erreurs de l'utilisateur\n" +
"Envoyer des rapports d'erreur à l'administrateur\n" +
"Tous les onglets\n" +
"Bac paramètres\n" +
"Update info\n" +
"Sélectionnez les onglets qui devraient apparaître dans le bac\n" +
"Sélectionnez les rapports disponibles\n" +
"Frames - sélectionner un pour passer au haut de la page\n" +
"Processus - sélectionnez l'une d'annuler\n" +
"Paramètre supplémentaire peut être utilisé et la suppression de mai causer la perte des données. \\ nVoulez yopu sûr?\n" +
"Ballance de crédit\n" +
"Carte est expirée\n" +
"Paramètres de recherche\n" +
"Arrêter\n" +
"Admin\n" +
"Ne pas utiliser\n" +
"Tous les utilisateurs de carte sélectionnée sera supprimée. Etes-vous sûr?\n" +
"Annuler l'impression\n" +
"Administratif interface\n" +
"Dealer interface\n" +
"Row count\n" +
"Dynamique de l'élaboration\n" +
"Appliquer sur les VPN IP\n" +
"Appliquer à la non-VPN IP\n" +
"Shaping\n" +
"Ajouter la frontière\n" +
"Suppression de la frontière\n" +
"Parcourir ...\n" +
"Téléphone zones et les directions\n" +
"Internet \"On\"\n" +
"Internet \"Off\"\n" +
"Dialup lien ajouté\n" +
"Dialup lien modifié\n" +
"Dialup lien supprimé\n" +
"Bloc de type évolué\n" +
"Utilisateur ajouté\n" +
"Utilisateur modifié\n" +
"Utilisateur supprimé\n" +
"Tech paramètre ajouté\n" +
"Tech paramètre modifié\n" +
"Tech paramètre supprimé\n" +
"IP-trafic lien ajouté\n" +
"IP-trafic lien modifié\n" +
"IP-trafic lien supprimé\n" +
"Raw trafic dossier clos\n" +
"Fichier journal fermé\n" +
"Hotspot activé\n" +
"Hotspot handicapés\n" +
"Session ouverte\n" +
"Session fermée\n" +
"Raccourci\n" +
"Aucun groupe\n" +
"Temps de charge\n" +
"Le paiement effectif de temps\n" +
"Moment du paiement\n" +
"Numéro de facture\n" +
"Les valeurs doivent être supérieur à 0\n" +
"Attention\n" +
"Raccourcis\n" +
"Nom de l'onglet\n" +
"est déjà utilisé pour l'onglet\n" +
"Supprimer l'ancien raccourci?\n" +
"La fenêtre principale\n" +
"Sortantes\n" +
"Entrantes\n" +
"Début de la période comptable\n" +
"Fin de la période comptable\n" +
"A partir de la période\n" +
"Fin de la période\n" +
"ID de compte\n" +
"Sur le plateau de la balance\n" +
"Arriérés\n" +
"Coefficient d'utilisation personnelle\n" +
"Sous-total des arriérés\n" +
"Montant total\n" +
"Total arriérés\n" +
"Devise Taux\n" +
"Monnaie ID\n" +
"Row count\n" +
"Monnaie de brèves nom\n" +
"Monnaie nom\n" +
"Hotspot Sessions\n" +
"Ensemble limite de bande passante (incoming)\n" +
"Modifier limite de bande passante (incoming)\n" +
"Supprimer la limite de bande passante (incoming)\n" +
"Ensemble limite de bande passante (sortant)\n" +
"Modifier limite de bande passante (sortant)\n" +
"Supprimer la limite de bande passante (sortant)\n" +
"Web ID de session\n" +
"UTM5 ID de session\n" +
"Caissier\n" +
"Caissier de l'interface\n" +
"Ajouter le paiement\n" +
"L'utilisateur n'a pas été trouvé\n" +
"ID de compte est le format incorect\n" +
"Urfa erreur\n" +
"Monnaie ne peut pas charger la liste\n" +
"Montant format incorect\n" +
"Erreur d'identification. \\ nVerify nom du serveur et du port, \\ nlogin et mot de passe.\n" +
"Paiement réussi\n" +
"Base de fonctions\n" +
"Tous\n" +
"Les limite de bande passante (bit / s)\n" +
"Les limite de bande passante (Kbit / s)\n" +
"Les limite de bande passante (Mbit / s)\n" +
"Limite de bande passante sortante (bit / s)\n" +
"Limite de bande passante sortante (Kbit / s)\n" +
"Limite de bande passante sortante (Mbit / s)\n" +
"Construire le temps:\n" +
"Build version:\n";
        // Collects the source lines in their original order; element i here is later printed with
        // element i of dests.
        List<String> sources = new ArrayList<String>();
        // StringTokenizer treats every newline as a delimiter and never returns an empty token, so
        // consecutive newlines collapse into one break and the final newline produces no extra
        // token. For this reason no source line may be empty. An empty line would be dropped, and
        // every later key would then be paired with the translation meant for the line before it.
        StringTokenizer st = new StringTokenizer(source, "\n");
        // Stops when no text remains between delimiters; an empty source string gives zero
        // iterations, and nothing is printed at all.
        while(st.hasMoreTokens())
        {
            // nextToken returns the line without its newline and keeps its own leading and
            // trailing spaces. This matters for error_out_of_memory, whose key ends in a space
            // before the '='.
            sources.add(st.nextToken());
        }
        
        // split keeps the one empty translation line, so both lists stay aligned
        List<String> dests = new ArrayList<String>();
        // The "\n" argument is a regular expression, but a plain newline has no special regex
        // meaning, so it splits on each newline character. Empty strings between two newlines are
        // kept as elements, while empty strings at the end are removed, so the newline after the
        // last translation adds no element. A StringTokenizer here would behave differently: it
        // would drop the blank element and shift every later pair by one.
        for(String line : dest.split("\n"))
        {
            // Empty strings are added like any other element; at print time an empty element
            // produces a line that ends with '=' and has nothing after it.
            dests.add(line);
        }
        
        // Driven by the source count: each source line produces exactly one output line, in source
        // order. Keys that occur more than once are printed once per occurrence, with no merging
        // or checking.
        for(int i=0; i<sources.size(); i++)
        {
        	// The line still contains its English value at this point; only the part before the
        	// first '=' is kept below.
        	String line = sources.get(i);
        	// indexOf finds the first '=', and substring keeps everything before it, including
        	// backslash escapes and trailing spaces. The English value is dropped and dests.get(i)
        	// is printed in its place, so Expire\ days=Period of validity prints as Expire\
        	// days=Période de validité. For error_out_of_memory = Error..., the output is the key
        	// with its trailing space, then '=', then the translation with its two leading spaces.
        	// A source line without '=' makes indexOf return -1, and substring then throws
        	// StringIndexOutOfBoundsException, which ends the run.
        	System.out.println(line.substring(0, line.indexOf('=')) + "=" + dests.get(i));
        }
	}

}
