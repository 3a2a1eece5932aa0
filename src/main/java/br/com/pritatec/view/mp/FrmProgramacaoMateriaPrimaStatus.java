/*
 * Shows and edits the analysis rows (LoteMateriaPrimaStatus) of one lot, optionally limited to one
 * analysis plan. The constructor loads every status name into categoryMapAnaliseStatus and into
 * the combo used as the Status cell editor, then fills one table row per analysis. salvar maps
 * each row's status name back to its id through that map, reloads each analysis by the id in
 * column 0, and copies the editable columns into it.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.dao.AnaliseStatusDAO;
import br.com.pritatec.dao.LoteMateriaPrimaStatusDAO;
import br.com.pritatec.model.AnaliseStatus;
import br.com.pritatec.model.LoteMateriaPrima;
import br.com.pritatec.model.LoteMateriaPrimaStatus;
import br.com.pritatec.model.LoteMateriaPrimaStatus_;
import br.com.pritatec.util.ComboBox;
import br.com.pritatec.util.DataHora;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.GridlineCellRendererStatus;
import br.com.pritatec.util.Senha;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Date;
import java.util.TreeMap;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Programação das análises de um lote (as suas linhas de LoteMateriaPrimaStatus; com o plano, só a
 * desse plano): programado, célula, previsão ("dd/MM/yyyy HH:mm"), status e obs, gravados depois
 * da senha.
 */
public class FrmProgramacaoMateriaPrimaStatus extends JFrame {

    /**
     * Status id to status name; salvar uses it in reverse to turn the name chosen in column 6 back
     * into an id.
     */
    private final TreeMap<Long, String> categoryMapAnaliseStatus = new TreeMap<>();
    private final LoteMateriaPrimaStatusDAO dao = new LoteMateriaPrimaStatusDAO();
    private final JTable tblAnaliseStatus = new JTable(new DefaultTableModel(new Object[][]{},
            new String[]{"Analise_Id", "Análise", "Setor", "Programado", "Célula", "Previsão (dd/MM/yyyy HH:mm)", "Status", "Obs"}) {
        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Column 3 is reported as Boolean, so JTable draws and edits it as a checkbox.
            return columnIndex == 3 ? Boolean.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Id, analysis and sector (columns 0 to 2) are read-only; Programado through Obs can
            // be edited.
            return columnIndex > 2;
        }
    });

    public FrmProgramacaoMateriaPrimaStatus(LoteMateriaPrima lote) {
        this(lote, null);
    }

    /**
     * A null planoAnaliseId shows every analysis of the lot; otherwise only rows whose plan has
     * that id are shown.
     */
    public FrmProgramacaoMateriaPrimaStatus(LoteMateriaPrima lote, Long planoAnaliseId) {
        JComboBox<String> cmbStatus = new JComboBox<>();
        for (AnaliseStatus status : new AnaliseStatusDAO().findEntities(AnaliseStatus.class)) {
            cmbStatus.addItem(status.getAnaliseStatus());
            categoryMapAnaliseStatus.put(status.getId(), status.getAnaliseStatus());
        }
        // Column 6 is edited with a combo holding every status name, the same names that are
        // stored in categoryMapAnaliseStatus.
        tblAnaliseStatus.getColumnModel().getColumn(6).setCellEditor(new DefaultCellEditor(cmbStatus));
        tblAnaliseStatus.setDefaultRenderer(Object.class, new GridlineCellRendererStatus());
        tblAnaliseStatus.getTableHeader().setReorderingAllowed(false);
        tblAnaliseStatus.setRowHeight(24);
        DefaultTableModel model = (DefaultTableModel) tblAnaliseStatus.getModel();
        for (LoteMateriaPrimaStatus s : dao.findByAtributo(LoteMateriaPrimaStatus.class, LoteMateriaPrimaStatus_.LOTE, lote)) {
            if (planoAnaliseId == null || planoAnaliseId.equals(s.getPlanoAnalise().getId())) {
                // A null Programado is shown as unchecked, and the forecast is shown as text that
                // salvar parses back.
                model.addRow(new Object[]{s.getId(), s.getPlanoAnalise().getDescricao(), s.getPlanoAnalise().getSetor().getSiglaSetor(),
                    Boolean.TRUE.equals(s.getProgramado()), s.getCelula(), DataHora.getStringDateTimeShort(s.getPrevisaoDataHora()),
                    s.getAnaliseStatus() == null ? "" : s.getAnaliseStatus().getAnaliseStatus(), s.getObs()});
            }
        }
        JButton btnSalvar = new JButton("Salvar");
        btnSalvar.addActionListener(evt -> salvar());
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(evt -> dispose());
        JPanel pnlLote = new JPanel(new FlowLayout(FlowLayout.LEFT, 12, 4));
        pnlLote.add(new JLabel("Lote: " + lote.getLote()));
        pnlLote.add(new JLabel("Material: " + lote.getMaterial().getCodMaterial() + " - " + lote.getMaterial().getMaterial()));
        JScrollPane scroll = new JScrollPane(tblAnaliseStatus);
        scroll.setBorder(BorderFactory.createTitledBorder("Análises"));
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnSalvar);
        pnlBotoes.add(btnFechar);
        getContentPane().add(pnlLote, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(960, 400);
        Frames.setUpFrame(this, "Programação Matéria-Prima / Análises do Lote", false);
    }

    /**
     * Grava todas as linhas; o status e a sua data/hora só mudam quando outro status foi escolhido.
     * Uma previsão vazia ou inválida fica null.
     */
    private void salvar() {
        // Commits a cell that is still being edited, so its value is in the model before the rows
        // are read.
        if (tblAnaliseStatus.isEditing()) {
            tblAnaliseStatus.getCellEditor().stopCellEditing();
        }
        if (!new Senha().Salvar()) {
            return;
        }
        DefaultTableModel model = (DefaultTableModel) tblAnaliseStatus.getModel();
        try {
            for (int row = 0; row < model.getRowCount(); row++) {
                // Each analysis is reloaded from the database by the id in column 0, and the table
                // supplies only the edited values.
                LoteMateriaPrimaStatus s = dao.findById(LoteMateriaPrimaStatus.class, (Long) model.getValueAt(row, 0));
                Long statusId = ComboBox.getKeyForValue((String) model.getValueAt(row, 6), categoryMapAnaliseStatus);
                // A changed status replaces the old one and stamps the time; an unchanged one
                // keeps its earlier timestamp. Only a positive id counts as a valid choice.
                if (statusId > 0 && (s.getAnaliseStatus() == null || !statusId.equals(s.getAnaliseStatus().getId()))) {
                    s.setAnaliseStatus(new AnaliseStatusDAO().findById(AnaliseStatus.class, statusId));
                    s.setStatusDataHora(new Date());
                }
                s.setProgramado((Boolean) model.getValueAt(row, 3));
                s.setCelula((String) model.getValueAt(row, 4));
                // Forecast text that cannot be parsed, an empty cell included, clears the forecast
                // instead of stopping the save.
                try {
                    s.setPrevisaoDataHora(DataHora.getDateTimeShort((String) model.getValueAt(row, 5)));
                } catch (Exception e) {
                    s.setPrevisaoDataHora(null);
                }
                s.setObs((String) model.getValueAt(row, 7));
                // Every row gets version + 1 on each save, whether or not any of its values
                // changed.
                s.setVersion(s.getVersion() + 1);
                dao.salvar(s);
            }
            // The window closes only after every row is saved; on an error it stays open.
            dispose();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
        }
    }
}
