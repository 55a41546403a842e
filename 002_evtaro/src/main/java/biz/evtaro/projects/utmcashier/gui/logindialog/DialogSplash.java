/*
 * Shows an undecorated 400x300 startup window with a progress bar and a status label over a
 * background picture. The picture is chosen by the language code and by Utils.isAdmin(). The
 * constructor stores the window and its widgets in static fields, so the static setStatus can be
 * called from anywhere during startup to change the label and advance the bar one step; before any
 * instance exists those calls do nothing. The inner panel waits for its image to load, then paints
 * it at the top-left corner.
 */
package biz.evtaro.projects.utmcashier.gui.logindialog;

import biz.evtaro.utmutils.control.Utils;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class DialogSplash extends JFrame
{
    
    /**
     * Shared with setStatus; the bar's range is 0 to 10, so ten setStatus calls fill it and later
     * calls leave it at the maximum.
     */
    static JProgressBar progressBar=null;
    static JLabel label=null;
    static DialogSplash ds=null;
    static String lang =null;
    
    /** Creates a new instance of DialogSplash */
    public DialogSplash(String lan)
    {
        ds = this;
        // Must be set before MyPanel is built below, because its constructor reads lang to choose
        // the image, so lang must not be null there.
        lang=lan;
        setUndecorated(true);
        setTitle(biz.evtaro.utmutils.control.Utils.getResource().getString("Initialization"));
   
        URL imgURL = getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png"); 
        setIconImage(new ImageIcon(imgURL).getImage());
        MyPanel panel = new MyPanel();
        panel.setLayout(null);
        progressBar = new JProgressBar(0,10);
        label = new JLabel();
        panel.add(progressBar);
        panel.add(label);
        Insets insets=panel.getInsets();
        // Absolute bounds, as the layout is null: in the 400-pixel-wide window the 200-pixel bar
        // starting at 100 leaves 100 pixels on each side.
        progressBar.setBounds(insets.left+100,insets.top+200,200,16);
        label.setBounds(insets.left+30,insets.top+250,260,16);
        setContentPane(panel);
        setSize(400,300);
    }
    
    public static void setStatus(String titl) {
        if (label != null)
            label.setText(titl);
        if(progressBar!=null)
            progressBar.setValue(progressBar.getValue()+1);
        // Paints at once with the window's graphics instead of queuing a repaint, so the new text
        // and value appear immediately.
        if(ds!=null)
            ds.update(ds.getGraphics());
    }
    
    
    public class MyPanel extends JPanel {
        private Image backgroundImage; // Фоновое изображение

        /**
         * Конструктор класса создает объект, загружает изображение
         * и ждет его готовности.
         */
        public MyPanel() {
            URL imgURL=null;
            // Only the exact code "RU" picks the Russian images; any other code gets the English
            // ones, and each language has separate admin and dealer pictures.
            if(lang.compareTo("RU")==0) {                
                if(Utils.isAdmin())
                    imgURL = getClass().getResource("/biz/evtaro/utmutils/swing/resourses/splash/splash_ru.png");
                else
                    imgURL = getClass().getResource("/biz/evtaro/utmutils/swing/resourses/splash/splash_dealer_RU.png");
            }
            else {                
                if(Utils.isAdmin())
                    imgURL = getClass().getResource("/biz/evtaro/utmutils/swing/resourses/splash/splash_en.png");
                else 
                    imgURL = getClass().getResource("/biz/evtaro/utmutils/swing/resourses/splash/splash_dealer_ENG.png");
            }
            backgroundImage= Toolkit.getDefaultToolkit().getImage(imgURL);
            // Создаем трекер
            MediaTracker tracker= new MediaTracker(this);

            // Добавляем изображение в трекер
            tracker.addImage(backgroundImage,0);
            // waitForAll blocks until the image has loaded or failed, so the first paint has the
            // whole picture; an interruption is only printed.
            try {
                // Ждем загрузки всех изображений в трекере
                tracker.waitForAll();
            } catch(Exception ex) { ex.printStackTrace(); }
        }

        /**
         * Переопределенный метод отрисовки: рисует фоновое изображение
         * в левом верхнем углу компонента.
         * @param g контекст отрисовки
         */
        @Override
            protected void paintComponent(Graphics g) {
            // Вызываем метод предка
            super.paintComponent(g);
            // Отрисовываем изображение в исходном размере
            if(backgroundImage==null)
                System.out.println("null img");
            
            g.drawImage(backgroundImage, 0, 0, this);
        }
    
    }
   
}
