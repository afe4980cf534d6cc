package com.sylaro.anep_client.basic_daos;

import com.sylaro.anep_client.basic_db.PanelCity;

import java.util.List;

/**
 * PanelCity rows; delete(int) and get(int) take a panel_face_id rather than a PanelCity.
 */
public interface PanelCityDAO {
    public void insert(PanelCity panelCity);

    public void delete(PanelCity panelCity);

    public void update(PanelCity panelCity);

    public void delete(int panel_face_id);

    public List<PanelCity> getAll();

    public PanelCity get(int panel_face_id);

    public void deleteAll();

    public void deleteNotInIDList(List<Integer> panel_face_ids);
}
