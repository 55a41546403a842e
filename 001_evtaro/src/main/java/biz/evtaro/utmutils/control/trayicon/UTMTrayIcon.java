package biz.evtaro.utmutils.control.trayicon;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetMessagesListNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.logindialog.LoginDialog;
import biz.evtaro.projects.utmadmin.gui.mainframe.MainFrame;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.AWTException;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.help.CSH;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingWorker;
import javax.swing.Timer;

/** Provides API for SystemTray using */
public class UTMTrayIcon
{

    private TrayIcon trayIcon;
    Menu                                                                frames;
    Menu                                                                processes;
    private PopupMenu                                                   popup;
    private boolean initialization;
    private JButton                                                     printerKeyButton;
    private SwingWorker                                                 pt;
    private MenuItem                                                    printing;

    /** State of printing process.*/
    private boolean                                                     isPrinting          = false;
    
    /** Master menu*/
    private MenuItem                                                    main;
    
    private static LoginDialog ld                                       = null;
    

    private Timer                                                       timer;

    private int                                                         newMessages         = 0;
    private int                                                         oldMessages         = 0;

    private static UTMTrayIcon                                          instance;
    
    private ResourceBundleWrapper resource = Utils.getResource();

    /**
     * Return instance of Tray Icon*
     * @return self-reference
     */
    public static UTMTrayIcon getInstance(){
    	// This lazy singleton has no synchronization. Two threads calling it at the same time for
    	// the first time can each build their own instance.
    	if (instance == null){
    		instance = new UTMTrayIcon();
    	}
    	return instance;
    }
    /**
     * The constructor returns early when the tray is unsupported or the user is a cashier, leaving
     * initialization false. Every public method then checks that flag first, because popup,
     * trayIcon and the menus stay null in that case.
     */
    private UTMTrayIcon(){

        // Check the SystemTray support
        if (!SystemTray.isSupported()||Utils.isCashier())
        {
            initialization=false;
            Utils.getLogger().log(2, "System Tray is not supported");
            return;
        }

        this.popup = new PopupMenu();

        /** Установка иконки */
        this.main = new MenuItem(resource.getString("Main window"));
        this.main.setEnabled(false);
        this.frames = new Menu(resource.getString("Frames"));
        this.processes = new Menu(resource.getString("Processes"));
        
        this.trayIcon = new TrayIcon(
        		       createImage("/biz/evtaro/utmutils/swing/resourses/tray/tray.png"));
        this.trayIcon.setPopupMenu(popup);
        this.trayIcon.setImageAutoSize(true);
        processes.setEnabled(false);
        frames.setEnabled(false);
        /** Основные пункты меню: список процессов */
       
        popup.add(main);
        popup.add(frames);
        popup.add(processes);
        popup.addSeparator();


        this.printing = new MenuItem(resource.getString("Cancel printing"));
        this.printing.setEnabled(false);
        this.printing.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		removePrintProcess();
        	}

        });
        popup.add(printing);
        popup.addSeparator();


        /**Обработчик справки*/
        MenuItem item4 = new MenuItem(resource.getString("Help"));
        if  (Utils.getHelpBroker()!=null) {

            /** Добавление слушателя событий для реализации помощи*/
            item4.addActionListener(new CSH.DisplayHelpFromSource(Utils.getHelpBroker()));
            popup.add(item4);
            popup.addSeparator();
        }
        final MenuItem item5 = new MenuItem(resource.getString("Exit"));
        popup.add(item5);
        item5.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                System.exit(0);

            }
        });

        // A tray-icon activation goes to the login dialog while one is registered. Otherwise it
        // raises MainFrame, and it opens messages only when the unread count has grown since the
        // last activation.
        trayIcon.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
            	if (ld!=null) {
            		ld.toFront();
            	} else {
            		MainFrame.getInstance().toFront();
            		// Setting oldMessages to newMessages here marks the current count as seen, so
            		// the timer will not show the balloon again until the count grows.
            		if (newMessages>oldMessages) {
            			oldMessages=newMessages;
            			MainFrame.getInstance().openMessages();
            		} else {
            			oldMessages=newMessages;
            		}
            	}

            }
        });
        
        initialization=true;

    }

    /**
     * Returns image from path
     * @param path of resourse
     * */
    protected static Image createImage(String path){

        // This returns null when the resource is missing. That null then reaches the TrayIcon
        // constructor or setImage.
        URL imgURL = UTMTrayIcon.class.getResource(path);
        if (imgURL == null){
            System.err.println("Resource not found: " + path);
            return null;
        }
        else{
            return (new ImageIcon(imgURL)).getImage();
        }

    }
    
    private boolean visible=false;
    
    /** Показать иконку*/
    public void show(){
    	if (!this.initialization) return;
    	if (!this.visible) {
        // The visible flag keeps the same icon from being added to the system tray twice.
        SystemTray systemTray = SystemTray.getSystemTray();
        try{
            systemTray.add(this.trayIcon);
            visible=true;
        } catch (AWTException trayException){
            Utils.getLogger().log(2, "TrayIcon could not be added");
        }
    	}
    }
    /** Список процессов*/
    private Map<Thread, String>                                         processList         = new HashMap<Thread, String>();
    private Map<Thread, JButton>                                        processButtons      = new HashMap<Thread, JButton>();
    private Map<JFrame, String>                                         frameList           = new HashMap<JFrame, String>();

    /** Добавление процесса к списку*/
    public void addProcess(Thread t){
    	addProcess(t,"Unknown");
    }
    
    /**
     * Add process to tray icon mainframe list
     * @param t Thread or SwingWorker not responding to event.cancel()
     * @param process String rep. of name
     */
    public void addProcess(Thread t, String process){
    	addProcess(t,process, null);
    }
    private void revalidateProcesses(){
    	// очистим список запущеных процессов
    	processes.removeAll();
        // The menu is rebuilt from scratch on every change. Each item stops its own thread and
        // then removes it, which re-runs this rebuild.
        for (final Thread  t : processList.keySet()) {
        	final MenuItem item = new MenuItem(processList.get(t));
        	item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    t.stop();
                	removeProcess(t);
                }
            });
            processes.add(item);
        }
        // The menu is disabled when no processes are tracked, so an empty submenu is never
        // offered.
        processes.setEnabled(processList.size()>0);
    }
    /**
     * Remove process to tray icon mainframe list
     * @param t Thread or SwingWorker of this process
     */
    public void removeProcess(Thread t){
    	if (!this.initialization) return;
    	processList.remove(t); // удаляем процесс из списка
        // The tray returns to the idle image only after the last tracked process is gone. Any
        // button tied to the removed thread is re-enabled.
        if (processList.size()==0) setWait(false); // если список процессов пустой снимаем режим ожидания
        if (processButtons.containsKey(t)){ // Разблокируем кнопку
        	processButtons.get(t).setEnabled(true);
        	processButtons.remove(t);        	
        }
		revalidateProcesses(); // Пересчитываем список процессов
    }
    /**
     * Set waiting mode
     * @param state Boolean waiting mode
     */
    private void setWait(boolean state){
        if (state)
          this.trayIcon.setImage(createImage("/biz/evtaro/utmutils/swing/resourses/tray/tray_wait.png"));
        else 
          this.trayIcon.setImage(createImage("/biz/evtaro/utmutils/swing/resourses/tray/tray.png"));
    }
    
    
    /** 
     * Add process to tray icon mainframe list
     * @param t Thread or SwingWorker not responding to event.cancel()
     * @param process String rep. of name
     * @param processButton button object of this process 
     * */
    public void addProcess(Thread t, String process, JButton processButton){
    	if (!this.initialization) return;
        // Adding the same thread again replaces its name. The button is disabled until
        // removeProcess is called for that thread.
        processList.put(t, process); //добавим процесс в список
        if (processButton!=null) {
        	processButtons.put(t, processButton); //Добавим связь для этого процесса
        	processButton.setEnabled(false);
        }
        setWait(true);
        
        revalidateProcesses(); // Пересчитываем список процессов
    }

    public void addFrame(final JFrame f){
    	if (!this.initialization) return;
        frameList.put(f, f.getTitle()); // генерируем новый список
        revalidateFrames(); // применяем к главному меню
    }

    /**
     * Удаляет фрейм из списка окон.
     */
    public void removeFrame(final JFrame f){
    	if (!this.initialization) return;
        frameList.remove(f);
        revalidateFrames();
    }
    
    private void revalidateFrames(){
    	// пересчитываем список окон
    	frames.removeAll();
        // Menu entries use the title captured when addFrame ran. A later title change shows only
        // after the frame is re-added.
        for (final JFrame f: frameList.keySet()) {
        	MenuItem item = new MenuItem(frameList.get(f));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	f.toFront();
                }
            });
            frames.add(item);
        }
        frames.setEnabled(frameList.size()>0);
    }
    
    
/**
 * Add printing process*
 * @param printerKey button
 * @param pt SwingWorker
 */
    public void addPrintProcess(JButton printerKey, SwingWorker pt) {

    	if (!this.initialization) return;
    	this.isPrinting = true;
    	setWait(true);
    	// Ensure that we have printerKey
    	if (printerKey!=null) {
            this.printerKeyButton = printerKey;
            printerKey.setEnabled(false);
    	}
        this.pt=pt;
        this.printing.setEnabled(true);
    	
    }
    /**
     * This is also the handler for the "Cancel printing" menu item. It restores the button,
     * interrupts the worker through cancel(true), and clears the references so a second call does
     * nothing.
     */
    public void removePrintProcess(){
    	if (!this.initialization) return;
    	this.isPrinting = false;
    	this.setWait(false);
        if (this.printerKeyButton != null) this.printerKeyButton.setEnabled(true);
        this.printerKeyButton = null;
        if (this.pt != null) this.pt.cancel(true);
        this.pt = null;
        this.printing.setEnabled(false);
    }
    /** Return information ''is now print'' state.*
     * @return isPrinting state*/
    public boolean isPrinting() {return this.isPrinting;}

    /** Изменение текста всплывающей подсказки*/
    public void setToolTip(String text){
    	if (!this.initialization) return;
        this.trayIcon.setToolTip(text);
    }



    /**
     * Front main frame. Used for MainFrame.
     * @param mf Frame to front*
     */
    public void registerMain(final Frame mf){
    	if (!this.initialization) return;
    	// Each call adds another listener without removing the earlier ones. unregisterMain clears
    	// them all.
    	this.main.setEnabled(true);
        this.main.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
                mf.toFront();
        	}
        });
    }

    /**Unregister of main frame
     * @param mf Frame to unregister*/
    public void unregisterMain(Frame mf) {
    	if (!this.initialization) return;
        this.main.setEnabled(false);
        // Удалим событийные обработчики из объекта master меню
        for (ActionListener al: this.main.getActionListeners())
        	main.removeActionListener(al);
    }

    public static void regiserLogin(LoginDialog mf){	ld=mf; }

    public static void unregiserLogin(){	ld=null; }

    public void startMessageChecking(){
    	if (!this.initialization) return;
    	// Polling starts only if permission 20491 is granted. Calling this again stops the
    	// previous timer first, so no more than one poller runs.
    	if (!UrfaManagerImpl.getInstance().isPermitted(20491) )return;
    	if (timer!=null) {
    		timer.stop();
    		timer=null;
    	}

    	// The timer fires every 60000 ms, which is one minute. The ATTR call runs in a background
    	// worker, and the counters and balloon are updated on the event dispatch thread.
    	timer = new Timer(1000*60,new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				new SwingWorker<Integer, Void>() {

				protected Integer doInBackground() throws UrfaException {
					UrfaGetMessagesListNew ugmln = new UrfaGetMessagesListNew(UrfaManagerImpl.getInstance());
					ugmln.call();
					int m=0;
					// A flag counts as unread when bit 1 is set and bit 16 is clear. For example,
					// 1 counts, 17 does not, and 16 does not.
					for (int i:ugmln.getFlag1())
						if ((i & 1)>0 && (i & 16)==0) m++;
					return m;
				}

				protected void done() {
				try {
					int m=get();

					// A new balloon is shown only while the count exceeds the last acknowledged
					// count. A count of zero resets both counters, so the next message will notify
					// again.
					if (m>0) {
						newMessages=m;
						if (newMessages>oldMessages) {
							trayIcon.displayMessage(resource.getString("Mail"), resource.getString("You have new messages"), TrayIcon.MessageType.INFO );
						} else {
							// If the count did not grow (some messages read, none new), the
							// baseline drops to the current count. Without this, a later increase
							// to the old level would not notify.
							oldMessages=newMessages;
						}
					} else {
						newMessages=oldMessages=0;
					}
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				} catch (ExecutionException e1) {
					e1.getCause().printStackTrace();
				}	

			}
				}.execute();
			}
		});
        timer.start();
    	
    }

}
